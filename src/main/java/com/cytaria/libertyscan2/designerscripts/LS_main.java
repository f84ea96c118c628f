/*
 * Arranges the views as a vertical stack: header and panel4 at the top, panel1 pinned to the
 * bottom, and pnllistaprodotti, lstlistaprodotti and webprimomessaggio filling the gap between
 * them at full width. Percent values multiply width or height, dip values multiply scale, and each
 * result is truncated to int. Every height read from header, panel4 or panel1 is taken after
 * scaleAll, so the stack depends on their scaled sizes.
 */
package com.cytaria.libertyscan2.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main 
{
public static void LS_general(java.util.LinkedHashMap<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views,
                       int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// This must run before the reads below, because the gap between the top and bottom bars is
// computed from the header, panel4 and panel1 heights as scaled here. For example, height 1920
// with header 150, panel4 100 and panel1 200 gives the list panel a top of 250 and a height of
// 1470, so it ends at 1720, exactly where panel1 starts. A key missing from views makes get return
// null and the method throw.
LayoutBuilder.scaleAll(views);

//BA.debugLine="panel1.Top= 100%y - panel1.Height"
views.get("panel1").vw.setTop((int)(1.0*height-views.get("panel1").vw.getHeight()));
//BA.debugLine="pnlmenu.Top= header.Height"
views.get("pnlmenu").vw.setTop((int)(views.get("header").vw.getHeight()));
//BA.debugLine="pnllistaprodotti.Top= header.Height+panel4.Height"
views.get("pnllistaprodotti").vw.setTop((int)(views.get("header").vw.getHeight()+views.get("panel4").vw.getHeight()));
//BA.debugLine="pnllistaprodotti.Left= 0dip"
views.get("pnllistaprodotti").vw.setLeft((int)(0.0*scale));
//BA.debugLine="pnllistaprodotti.Width= 100%x"
views.get("pnllistaprodotti").vw.setWidth((int)(1.0*width));
//BA.debugLine="pnllistaprodotti.Height= 100%y-header.Height-panel1.Height-panel4.Height"
views.get("pnllistaprodotti").vw.setHeight((int)(1.0*height-views.get("header").vw.getHeight()-views.get("panel1").vw.getHeight()-views.get("panel4").vw.getHeight()));
//BA.debugLine="lstlistaprodotti.Top=0"
views.get("lstlistaprodotti").vw.setTop((int)(0));
//BA.debugLine="lstlistaprodotti.Left=0"
views.get("lstlistaprodotti").vw.setLeft((int)(0));
//BA.debugLine="lstlistaprodotti.Width=100%x"
views.get("lstlistaprodotti").vw.setWidth((int)(1.0*width));
//BA.debugLine="lstlistaprodotti.Height= 100%y-header.Height-panel1.Height-panel4.Height"
views.get("lstlistaprodotti").vw.setHeight((int)(1.0*height-views.get("header").vw.getHeight()-views.get("panel1").vw.getHeight()-views.get("panel4").vw.getHeight()));
//BA.debugLine="webprimomessaggio.Top= header.Height+panel4.Height"
views.get("webprimomessaggio").vw.setTop((int)(views.get("header").vw.getHeight()+views.get("panel4").vw.getHeight()));
//BA.debugLine="webprimomessaggio.Left= 0dip"
views.get("webprimomessaggio").vw.setLeft((int)(0.0*scale));
//BA.debugLine="webprimomessaggio.Width= 100%x"
views.get("webprimomessaggio").vw.setWidth((int)(1.0*width));
//BA.debugLine="webprimomessaggio.Height= 100%y-header.Height-panel1.Height-panel4.Height"
views.get("webprimomessaggio").vw.setHeight((int)(1.0*height-views.get("header").vw.getHeight()-views.get("panel1").vw.getHeight()-views.get("panel4").vw.getHeight()));
//BA.debugLine="pnlmessaggio.Top=200dip"
views.get("pnlmessaggio").vw.setTop((int)(200.0*scale));
//BA.debugLine="pnlmodificaquantita.Top=200dip"
views.get("pnlmodificaquantita").vw.setTop((int)(200.0*scale));
//BA.debugLine="brigoloscan.Height=56dip"
views.get("brigoloscan").vw.setHeight((int)(56.0*scale));
//BA.debugLine="brigoloscan.Width=56dip"
views.get("brigoloscan").vw.setWidth((int)(56.0*scale));
//BA.debugLine="brigoloscan.Left=80%x"
views.get("brigoloscan").vw.setLeft((int)(0.8*width));
//BA.debugLine="brigoloscan.Top=80%y"
views.get("brigoloscan").vw.setTop((int)(0.8*height));
//BA.debugLine="End Sub"
}
}
