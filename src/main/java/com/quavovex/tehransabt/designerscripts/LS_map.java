/*
 * Lays out the map screen: every view is scaled, then mapfragment1 is stretched to cover the whole
 * layout area.
 */
package com.quavovex.tehransabt.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("ALL")
public class LS_map{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
        int width, int height, float scale) {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Positions below are fractions of the full layout width and height
double PerX = width;
double PerY = height;
// Zero offsets and a factor of one give the full extent, so a 480 by 800 layout yields a 480 by
// 800 view.
views.get("mapfragment1").vw.setLeft((int)((0*PerX)));
views.get("mapfragment1").vw.setWidth((int)((1d - 0) * PerX));
views.get("mapfragment1").vw.setTop((int)((0*PerY)));
views.get("mapfragment1").vw.setHeight((int)((1d - 0) * PerY));
}
}
