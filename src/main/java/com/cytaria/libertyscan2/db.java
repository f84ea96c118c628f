/*
 * Keeps key-value settings in a SQLite config table through one static connection shared by every
 * caller. _process_globals creates the SQL object, _initdatabase opens the file, and every other
 * method uses _sql, so these two must run first. _readstring and _readstring2 select by chiave,
 * and _writestring inserts or replaces.
 */
package com.cytaria.libertyscan2;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class db {
	public static anywheresoftware.b4a.sql.SQL _sql = null;

	/**
	 * Opens lcScan2.sqlite in the internal folder (main copies it from the assets on first run) and
	 * gives the device its uniqueID once.
	 */
	public static String  _initdatabase(BA _ba) throws Exception{
		// Opens only once, so a second call keeps the open connection and only checks uniqueID
		// again.
		if (Common.Not(_sql.IsInitialized())) {
			// The last argument is false, so no new file is created here; the file must already be
			// in the internal folder.
			_sql.Initialize(Common.File.getDirInternal(),"lcScan2.sqlite",Common.False);
		}
		// Because _readstring returns "" for a missing key, the first call writes a random UUID
		// and later calls keep it.
		if (_readstring(_ba,"uniqueID").equals("")) {
			_writestring(_ba,"uniqueID",java.util.UUID.randomUUID().toString());
		}
		return "";
	}
	public static anywheresoftware.b4a.sql.SQL.ResultSetWrapper  _doquery(BA _ba,String _query) throws Exception{
		return _sql.ExecQuery(_query);
	}
	public static String  _execute(BA _ba,String _query) throws Exception{
		_sql.ExecNonQuery(_query);
		return "";
	}
	public static String  _execute2(BA _ba,String _query,anywheresoftware.b4a.objects.collections.List _args) throws Exception{
		_sql.ExecNonQuery2(_query,_args);
		return "";
	}
	/**
	 * The value stored under the key, or "" for a key never written.
	 */
	public static String  _readstring(BA _ba,String _key) throws Exception{
		return _readstring2(_ba,_key,"");
	}
	public static String  _readstring2(BA _ba,String _key,String _default) throws Exception{
		anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = _sql.ExecQuery2("SELECT valore FROM config WHERE chiave = ?",new String[]{_key});
		// A key with no row yields _default; if several rows match, the first one returned is
		// used.
		String _value = _rs.NextRow() ? _rs.GetString("valore") : _default;
		// The cursor is closed before returning, so each read leaves no open result set.
		_rs.Close();
		return _value;
	}
	public static String  _writestring(BA _ba,String _key,String _value) throws Exception{
		// Arguments are bound in order, key then value, matching (chiave, valore).
		_sql.ExecNonQuery2("INSERT OR REPLACE INTO config (chiave, valore) VALUES (?, ?)",Common.ArrayToList(new Object[]{_key,_value}));
		return "";
	}
	public static String  _process_globals() throws Exception{
		_sql = new anywheresoftware.b4a.sql.SQL();
		return "";
	}
}
