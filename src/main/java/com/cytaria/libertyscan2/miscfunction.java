/*
 * Keeps a running count of scanned article codes in the local "scan" table through the db module,
 * and holds a few small helpers. _inserisciarticolo stores a raw scan as an unsent row or adds one
 * to an existing row. _inserisciarticoloinviato takes a colon-separated record, fixes unsent rows
 * that were stored under the barcode, and marks the code as sent. It returns "description (count)"
 * and may open sceglispecifica. The other routines convert text, read the app version, split a
 * quantity entry, vibrate and wait.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class miscfunction {
	private static miscfunction mostCurrent = new miscfunction();
	public Common __c = null;
	public main _main = null;
	public codicebarre _codicebarre = null;
	public configurazione _configurazione = null;
	public starter _starter = null;
	public n18l _n18l = null;
	public sceglispecifica _sceglispecifica = null;
	public db _db = null;
	public webview _webview = null;
	public httputils2service _httputils2service = null;

	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
	/**
	 * Appending "" makes the result a String whatever BA.ObjectToString returns.
	 */
	public static String  _cstr(BA _ba,Object _text) throws Exception{
		return BA.ObjectToString(_text)+"";
	}
	public static String  _getversion(BA _ba) throws Exception{
		return Common.Application.getVersionName();
	}
	/**
	 * The scanned text serves as code, description and barcode. A new row gets quantity 1,
	 * id_lista 1 and inviato 0. The method always returns "".
	 */
	public static String  _inserisciarticolo(BA _ba,String _testo) throws Exception{
		String[] _p = null;
		int _i = 0;
		anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
		_p = new String[]{"","","","","","","",""};
		_p[_i=0] = _testo;
		_p[_i=1] = "1";
		_p[_i=2] = _testo;
		_p[_i=3] = "1";
		_p[_i=4] = _testo;
		_p[_i=5] = "";
		_p[_i=6] = "0";
		_p[_i=7] = "";
		// Doubling single quotes keeps the literal valid, so O'K is matched as 'O''K'.
		_rs = mostCurrent._db._doquery(_ba,"SELECT * FROM scan WHERE codice = '"+_testo.replace("'", "''")+"'");
		if (_rs.NextRow()) {
			mostCurrent._db._execute(_ba,"UPDATE scan SET quantita = quantita +1 WHERE codice = '"+_testo.replace("'", "''")+"'");
		}
		else {
			mostCurrent._db._execute2(_ba,"INSERT INTO scan (codice, quantita, descrizione, id_lista, codice_barre, um, inviato, descrizione_specifica) VALUES(?,?,?,?,?,?,?,?)",Common.ArrayToList(_p));
		}
		_rs.Close();
		return "";
	}
	/**
	 * For example, "x:A1:Pen:123:pz:a:b:Blue" with no stored A1 row inserts A1 as sent with
	 * quantity 1. It returns "Pen (1)" and passes "Blue" to sceglispecifica.
	 */
	public static String  _inserisciarticoloinviato(BA _ba,String _testo) throws Exception{
		String[] _campi = null;
		String[] _p = null;
		anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
		long _quantita = 0L;
		// Colon-separated record: [1] code, [2] description, [3] barcode, [4] unit, [7] specific description;
		// empty trailing fields are kept
		_campi = _testo.split(":",-1);
		_p = new String[]{"","","","","","",""};
		// With no barcode, the code fills in for it, both in the rename below and in the
		// codice_barre column.
		if (_campi[3].equals("")) {
			_campi[3] = _campi[1];
		}
		// A code stored unsent may be the barcode: it takes the server's code, so the lookup below
		// finds it and the chain of unsent codes ends.
		mostCurrent._db._execute2(_ba,"UPDATE scan SET codice = ? WHERE inviato = 0 AND codice = ?",Common.ArrayToList(new Object[]{_campi[1],_campi[3]}));
		_p[0] = _campi[1];
		_p[1] = "1";
		_p[2] = _campi[2];
		_p[3] = "1";
		_p[4] = _campi[3];
		_p[5] = _campi[4];
		_p[6] = "1";
		_rs = mostCurrent._db._doquery(_ba,"SELECT * FROM scan WHERE codice = '"+_campi[1].replace("'", "''")+"'");
		if (_rs.NextRow()) {
			// The count is taken before the branch, so both paths report the stored quantity plus
			// one, e.g. 2 gives "Pen (3)".
			_quantita = (long) (_rs.GetDouble("quantita")+1);
			if (_rs.GetInt("inviato")==0) {
				// Not yet sent: replace the row with one marked as sent
				_p[1] = BA.NumberToString(_rs.GetDouble("quantita")+1);
				// This path returns early and never reaches the Close further down, so the result
				// set is closed here before the DELETE.
				_rs.Close();
				mostCurrent._db._execute(_ba,"DELETE FROM scan WHERE codice = '"+_campi[1].replace("'", "''")+"'");
				mostCurrent._db._execute2(_ba,"INSERT INTO scan (codice, quantita, descrizione, id_lista, codice_barre, um, inviato, descrizione_specifica) VALUES(?,?,?,?,?,?,?, '')",Common.ArrayToList(_p));
				return _campi[2]+" ("+BA.NumberToString(_quantita)+")";
			}
			// A row already sent is only incremented; it stays marked sent.
			mostCurrent._db._execute(_ba,"UPDATE scan SET quantita = quantita +1, inviato = 1  WHERE codice = '"+_campi[1].replace("'", "''")+"'");
		}
		else {
			mostCurrent._db._execute2(_ba,"INSERT INTO scan (codice, quantita, descrizione, id_lista, codice_barre, um, inviato, descrizione_specifica) VALUES(?,?,?,?,?,?,?, '')",Common.ArrayToList(_p));
			_quantita = 1L;
		}
		_rs.Close();
		// CallSubDelayed2 runs viewStart after the current sub ends. Blank or space-only
		// descriptions open nothing.
		if (!_campi[7].trim().equals("")) {
			Common.CallSubDelayed2(_ba.processBA != null ? _ba.processBA : _ba,mostCurrent._sceglispecifica.getObject(),"viewStart",_campi[7].trim());
		}
		return _campi[2]+" ("+BA.NumberToString(_quantita)+")";
	}

/**
 * Text with no inner space comes back as {text, ""}. Otherwise it is split at each space, e.g. "3
 * A1" gives {"3","A1"}. The check trims first, so " A1 " stays whole, untrimmed.
 */
public static String[]  _parsequantita(BA _ba,String _testo) throws Exception{
String[] _tmp = null;
_tmp = new String[2];
java.util.Arrays.fill(_tmp,"");
if (Common.Not(_testo.trim().contains(" "))) { 
_tmp[0] = _testo;
_tmp[1] = "";
 }else {
_tmp = Common.Regex.Split(" ",_testo);
 }
return _tmp;
}
public static String  _vibrate(BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneVibrate _v = null;
_v = new anywheresoftware.b4a.phone.Phone.PhoneVibrate();
// The vibration lasts 300 ms.
_v.Vibrate(_ba.processBA != null ? _ba.processBA : _ba,300);
return "";
}
public static String  _wait(BA _ba,int _seconds) throws Exception{
long _now = 0L;
// The end time is in milliseconds, e.g. 2 seconds gives now + 2000.
_now = Common.DateTime.getNow()+(_seconds*1000);
// Busy-wait while still processing UI events
while (Common.DateTime.getNow()<_now) {
Common.DoEvents();
 }
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
