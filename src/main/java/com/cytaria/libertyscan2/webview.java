/*
 * Loads a page into the screen's web view. _viewstart takes either "folder|name", read from disk
 * and shown as HTML, or a plain address that is loaded as a URL.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class webview extends anywheresoftware.b4a.BAActivity {
	public static webview mostCurrent;
	static boolean isFirst = true;
	public static BA processBA;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wv = null;

    public static Class<?> getObject() {
		return webview.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._header = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._wv = new anywheresoftware.b4a.objects.WebViewWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("webview",mostCurrent.activityBA);
return "";
}
/**
 * Shows a file, given as folder and name joined by '|', or else loads the address.
 */
public static String  _viewstart(String _indirizzo) throws Exception{
// The pipe is escaped because the split takes a regular expression, where a bare | means
// alternation.
String[] _p = Common.Regex.Split("\\|",_indirizzo);
// Only exactly two parts count as a file: "dir|info.html" reads info.html from dir; a string with
// no '|', or with two or more, goes to LoadUrl whole.
if (_p.length==2) {
mostCurrent._wv.LoadHtml(Common.File.ReadString(_p[0],_p[1]));
 }else {
mostCurrent._wv.LoadUrl(_indirizzo);
 }
return "";
}
}
