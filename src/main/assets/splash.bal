# Layout "splash", in the plain text form of the layout stand-in (see LayoutBuilder):
# Type name event left top width height [image=file] [color=#AARRGGBB] [visible=false]
ImageView imgsplashb - 0 0 320 480 color=#FF0D47A1
ImageView imgsplasht - 0 0 320 144 color=#FFFFC107
