// Stand-in for the B4A runtime: an SQLite database and its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SQL {
	private SQLiteDatabase db;

	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
				createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
	}

	public boolean IsInitialized() { return db != null && db.isOpen(); }

	public void ExecNonQuery(String sql) { db.execSQL(sql); }

	public void ExecNonQuery2(String sql, anywheresoftware.b4a.objects.collections.List args) {
		Object[] values = new Object[args.getSize()];
		// Each argument becomes a string through BA.ObjectToString, so a byte array never goes in
		// as a blob, unlike B4A's SQL.
		for (int i = 0; i < values.length; i++) values[i] = BA.ObjectToString(args.Get(i));
		db.execSQL(sql, values);
	}

	public ResultSetWrapper ExecQuery2(String sql, String[] args) {
		ResultSetWrapper rs = new ResultSetWrapper();
		rs.setObject(db.rawQuery(sql, args));
		return rs;
	}

	public ResultSetWrapper ExecQuery(String sql) { return ExecQuery2(sql, null); }

	public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
		public boolean NextRow() { return getObject().moveToNext(); }

		public int getRowCount() { return getObject().getCount(); }

		public String GetString(String column) { return getObject().getString(getObject().getColumnIndexOrThrow(column)); }

		public int GetInt(String column) { return getObject().getInt(getObject().getColumnIndexOrThrow(column)); }

		public double GetDouble(String column) { return getObject().getDouble(getObject().getColumnIndexOrThrow(column)); }

		public void Close() { getObject().close(); }
	}
}
