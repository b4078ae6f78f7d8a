/*
 * Places two image views at the top-left corner: imgsplashb fills the whole layout, and imgsplasht
 * spans its full width but only the top part.
 */
package com.quavovex.tehransabt.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

@SuppressWarnings("ALL")
public class LS_splash{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, 
        int width, int height, float scale) {
// Only the scale rate is set here; scaleAll is not called, unlike the map layout.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
// Positions below are fractions of the full layout width and height
double PerX = width;
double PerY = height;
views.get("imgsplashb").vw.setLeft((int)((0*PerX)));
views.get("imgsplashb").vw.setWidth((int)((1d - 0) * PerX));
views.get("imgsplashb").vw.setTop((int)((0*PerY)));
views.get("imgsplashb").vw.setHeight((int)((1d - 0) * PerY));
views.get("imgsplasht").vw.setLeft((int)((0*PerX)));
views.get("imgsplasht").vw.setWidth((int)((1d - 0) * PerX));
views.get("imgsplasht").vw.setTop((int)((0*PerY)));
// A factor of 0.3 gives a top band, so an 800-pixel-high layout yields a 240-pixel-high view.
views.get("imgsplasht").vw.setHeight((int)((0.3d - 0) * PerY));
}
}
