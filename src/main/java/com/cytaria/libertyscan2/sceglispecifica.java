/*
 * Offers a list of specific descriptions for the last scan. _viewstart fills the list from one
 * ';'-separated string, and a tap stores the choice on the newest scan row, closes the screen and
 * asks main to reload its products.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class sceglispecifica extends anywheresoftware.b4a.BAActivity {
	public static sceglispecifica mostCurrent;
	static boolean isFirst = true;
	public static BA processBA;

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstlistaspecifica = null;
public com.cytaria.libertyscan2.main _main = null;
public com.cytaria.libertyscan2.db _db = null;
public com.cytaria.libertyscan2.n18l _n18l = null;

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
// Each entry is trimmed, so "a ; b" shows "a" and "b".
mostCurrent._lstlistaspecifica.AddSingleLine(_s.trim());
 }
return "";
}
/**
 * The choice becomes the specific description of the newest scan row; main then reads its list
 * again.
 */
public static String  _lstlistaspecifica_itemclick(int _position,Object _value) throws Exception{
// MAX(id) picks the most recent row; on an empty scan table the subquery is NULL, so nothing is
// updated.
mostCurrent._db._execute2(mostCurrent.activityBA,"UPDATE scan SET descrizione_specifica = ? WHERE id = (SELECT MAX(id) FROM scan)",Common.ArrayToList(new Object[]{_value}));
mostCurrent._activity.Finish();
// A delayed call, so main's leggiListaProdotti runs once main is active again after this screen
// closes, and reads the updated row.
Common.CallSubDelayed(processBA,mostCurrent._main.getObject(),"leggiListaProdotti");
return "";
}
}
