/*
 * Scales the views, then sizes lstlistaspecifica to the screen height minus header, panel4 and a
 * 20dip margin: with height 1920, header 150, panel4 100 and scale 2, that is 1630.
 */
package com.cytaria.libertyscan2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_sceglispecifica 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                       int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);

//BA.debugLine="lstlistaspecifica.Height=100%y-(header.Height+panel4.Height+20dip)"
views.get("lstlistaspecifica").vw.setHeight((int)(1.0*height-(views.get("header").vw.getHeight()+views.get("panel4").vw.getHeight()+20.0*scale)));
//BA.debugLine="End Sub"
}
}
