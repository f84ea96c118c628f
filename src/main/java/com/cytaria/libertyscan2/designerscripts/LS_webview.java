/*
 * Scales the views, then makes wv fill the full width and everything below header: its top equals
 * the scaled header height and its height takes the rest, so with height 1920 and header 150, wv
 * spans 150 to 1920.
 */
package com.cytaria.libertyscan2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_webview 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                       int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

//BA.debugLine="wv.Top=header.Height"
views.get("wv").vw.setTop((int)(views.get("header").vw.getHeight()));
//BA.debugLine="wv.Height=100%y-header.Height"
views.get("wv").vw.setHeight((int)(1.0*height-views.get("header").vw.getHeight()));
//BA.debugLine="wv.Left=0"
views.get("wv").vw.setLeft((int)(0));
//BA.debugLine="wv.Width=100%x"
views.get("wv").vw.setWidth((int)(1.0*width));
//BA.debugLine="End Sub"
}
}
