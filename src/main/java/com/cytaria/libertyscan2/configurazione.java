/*
 * Runs the settings screen over the config table. _activity_create loads the layout and translates
 * its controls, _viewstart fills the fields from stored keys, and the save button writes them back
 * and closes the screen. The keys ip_server, port_server, scan_continuo and frase are shared with
 * db and read elsewhere through db, so renaming one here splits the setting in two.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;

public class configurazione extends anywheresoftware.b4a.BAActivity {
	public static configurazione mostCurrent;
	static boolean isFirst = true;
	public static BA processBA;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldipserver = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldportserver = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkscancontinuo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _fldfrase = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cmdsalva = null;
public com.cytaria.libertyscan2.db _db = null;
public com.cytaria.libertyscan2.n18l _n18l = null;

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
// Runs after LoadLayout, so the views it translates already exist on the activity.
mostCurrent._n18l._translatecontrol(mostCurrent.activityBA,mostCurrent._activity);
return "";
}
/**
 * Shows the stored settings; the port shows main's default when none is stored.
 */
public static String  _viewstart() throws Exception{
mostCurrent._fldipserver.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring(mostCurrent.activityBA,"ip_server")));
// The "9095" default applies only when the port_server key has no row; a stored empty string is
// shown as empty.
mostCurrent._fldportserver.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring2(mostCurrent.activityBA,"port_server","9095")));
// Checked only for exactly "1"; a key never written reads as "" and leaves the box unchecked.
mostCurrent._chkscancontinuo.setChecked(mostCurrent._db._readstring(mostCurrent.activityBA,"scan_continuo").equals("1"));
mostCurrent._fldfrase.setText(BA.ObjectToCharSequence(mostCurrent._db._readstring(mostCurrent.activityBA,"frase")));
return "";
}
public static String  _cmdsalva_click() throws Exception{
mostCurrent._db._writestring(mostCurrent.activityBA,"ip_server",mostCurrent._fldipserver.getText().trim());
mostCurrent._db._writestring(mostCurrent.activityBA,"port_server",mostCurrent._fldportserver.getText().trim());
// Stored as "1" or "0" so that the equals("1") test in _viewstart reads it back.
mostCurrent._db._writestring(mostCurrent.activityBA,"scan_continuo",mostCurrent._chkscancontinuo.getChecked() ? "1" : "0");
// The phrase is stored as typed, with no trim, so leading and trailing spaces are kept.
mostCurrent._db._writestring(mostCurrent.activityBA,"frase",mostCurrent._fldfrase.getText());
// Finish comes after all four writes, so the activity shown next reads the new values.
mostCurrent._activity.Finish();
return "";
}
}
