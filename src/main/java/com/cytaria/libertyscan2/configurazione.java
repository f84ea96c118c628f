package com.cytaria.libertyscan2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class configurazione extends Activity {
	public static configurazione mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public static BA processBA;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldipserver = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldportserver = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkscancontinuo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldfrase = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsalva = null;
public com.cytaria.libertyscan2.db _db = null;
public com.cytaria.libertyscan2.n18l _n18l = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	mostCurrent = this;
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.configurazione");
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
		activityBA = new BA(this, layout, processBA, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.configurazione");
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
		return configurazione.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._fldipserver = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._fldportserver = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._chkscancontinuo = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._fldfrase = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cmdsalva = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("configurazione",mostCurrent.activityBA);
mostCurrent._n18l._translatecontrol(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * Shows the stored settings; the port shows main's default when none is stored.
 */
public static String  _viewstart() throws Exception{
mostCurrent._fldipserver.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring(mostCurrent.activityBA,"ip_server")));
mostCurrent._fldportserver.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring2(mostCurrent.activityBA,"port_server","9095")));
mostCurrent._chkscancontinuo.setChecked(mostCurrent._db._readstring(mostCurrent.activityBA,"scan_continuo").equals("1"));
mostCurrent._fldfrase.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring(mostCurrent.activityBA,"frase")));
return "";
}
public static String  _cmdsalva_click() throws Exception{
mostCurrent._db._writestring(mostCurrent.activityBA,"ip_server",mostCurrent._fldipserver.getText().trim());
mostCurrent._db._writestring(mostCurrent.activityBA,"port_server",mostCurrent._fldportserver.getText().trim());
mostCurrent._db._writestring(mostCurrent.activityBA,"scan_continuo",mostCurrent._chkscancontinuo.getChecked() ? "1" : "0");
mostCurrent._db._writestring(mostCurrent.activityBA,"frase",mostCurrent._fldfrase.getText());
mostCurrent._activity.Finish();
return "";
}
}
