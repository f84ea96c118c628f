package com.cytaria.libertyscan2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class sceglispecifica extends Activity {
	public static sceglispecifica mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	public static BA processBA;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstlistaspecifica = null;
public com.cytaria.libertyscan2.main _main = null;
public com.cytaria.libertyscan2.db _db = null;
public com.cytaria.libertyscan2.n18l _n18l = null;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	mostCurrent = this;
	if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.sceglispecifica");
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
		activityBA = new BA(this, layout, processBA, "com.cytaria.libertyscan2", "com.cytaria.libertyscan2.sceglispecifica");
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
		return sceglispecifica.class;
	}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lstlistaspecifica = new anywheresoftware.b4a.objects.ListViewWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("sceglispecifica",mostCurrent.activityBA);
mostCurrent._n18l._translatecontrol(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * Lists the choices, separated by ';'.
 */
public static String  _viewstart(String _scelte) throws Exception{
for (String _s : Common.Regex.Split(";",_scelte)) {
mostCurrent._lstlistaspecifica.AddSingleLine(_s.trim());
 }
return "";
}
/**
 * The choice becomes the specific description of the newest scan row; main then reads its list
 * again.
 */
public static String  _lstlistaspecifica_itemclick(int _position,Object _value) throws Exception{
mostCurrent._db._execute2(mostCurrent.activityBA,"UPDATE scan SET descrizione_specifica = ? WHERE id = (SELECT MAX(id) FROM scan)",Common.ArrayToList(new Object[]{_value}));
mostCurrent._activity.Finish();
Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"leggiListaProdotti");
return "";
}
}
