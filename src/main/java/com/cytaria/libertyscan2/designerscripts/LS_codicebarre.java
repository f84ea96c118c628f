/*
 * Positions the views for a screen of width by height pixels: zx1 fills 96% of the width and half
 * the height, and cmdannulla is centred 30dip above the bottom.
 */
package com.cytaria.libertyscan2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_codicebarre 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                       int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Scaling comes first, so the fixed bounds below replace the scaled ones and cmdannulla is centred
// using its scaled width.
LayoutBuilder.scaleAll(views);

//BA.debugLine="zx1.Left=2%x"
views.get("zx1").vw.setLeft((int)((0.02)*width));
//BA.debugLine="zx1.Top=80dip"
views.get("zx1").vw.setTop((int)((80.0)*scale));
//BA.debugLine="zx1.Width=96%x"
views.get("zx1").vw.setWidth((int)((0.96)*width));
//BA.debugLine="zx1.Height=50%y"
views.get("zx1").vw.setHeight((int)((0.5)*height));
//BA.debugLine="cmdannulla.Left=(100%x-cmdannulla.Width)/2"
views.get("cmdannulla").vw.setLeft((int)((1.0*width-views.get("cmdannulla").vw.getWidth())/(double)2));
//BA.debugLine="cmdannulla.Top=100%y-cmdannulla.Height-30dip"
views.get("cmdannulla").vw.setTop((int)(1.0*height-views.get("cmdannulla").vw.getHeight()-30.0*scale));
//BA.debugLine="End Sub"
}
}
