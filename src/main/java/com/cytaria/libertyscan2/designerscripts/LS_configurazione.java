/*
 * Scales every view, then centres cmdsalva horizontally: for a width of 1080 pixels and a
 * 300-pixel button, its left becomes (1080-300)/2 = 390.
 */
package com.cytaria.libertyscan2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_configurazione 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                       int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

//BA.debugLine="cmdsalva.Left=(100%x-cmdsalva.Width)/2"
views.get("cmdsalva").vw.setLeft((int)((1.0*width-views.get("cmdsalva").vw.getWidth())/(double)2));
//BA.debugLine="End Sub"
}
}
