package com.cytaria.libertyscan2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class webview extends Activity {
	public static webview mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public static BA processBA;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _header = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wv = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	mostCurrent = this;
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.webview");
		processBA.loadHtSubs(this.getClass());
	}
    processBA.setActivityPaused(true);
    this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
	BA.handler.postDelayed(new WaitForLayout(), 5);
}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then runs the create events.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.webview");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        // Resuming runs the subs that CallSubDelayed queued for this activity.
        processBA.setActivityPaused(false);
	}
    @Override
	public void onPause() {
		super.onPause();
        if (this != mostCurrent)
			return;
        processBA.setActivityPaused(true);
        mostCurrent = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        if (activityBA != null)
        	BA.handler.post(() -> { if (mostCurrent == this) processBA.setActivityPaused(false); });
	}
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
String[] _p = Common.Regex.Split("\\|",_indirizzo);
if (_p.length==2) {
mostCurrent._wv.LoadHtml(Common.File.ReadString(_p[0],_p[1]));
 }else {
mostCurrent._wv.LoadUrl(_indirizzo);
 }
return "";
}
}
