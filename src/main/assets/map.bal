# Layout "map", in the plain text form of the layout stand-in (see LayoutBuilder):
# Type name event left top width height [image=file] [color=#AARRGGBB] [visible=false]
Panel mappanel - 0 0 320 480
MapFragment mapfragment1 MapFragment1 0 0 320 480
Panel pnlmore pnlMore 180 60 130 100 color=#E0FFFFFF visible=false
ImageView imgmore More 264 8 48 48 image=more.png
ImageView imgregister RegisterPoint 208 8 48 48 image=register.png
ImageView imgreset ClearPoint 152 8 48 48 image=reset.png
