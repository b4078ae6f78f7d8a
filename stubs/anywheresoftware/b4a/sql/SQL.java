// Stand-in for B4A's SQL library (written for this project): Android's SQLite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNeeded) {
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
				createIfNeeded ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE));
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		getObject().execSQL(statement, args.getObject().toArray());
	}

	public Cursor ExecQuery(String query) {
		return ExecQuery2(query, null);
	}

	public Cursor ExecQuery2(String query, String[] args) {
		return getObject().rawQuery(query, args);
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int row) {
			getObject().moveToPosition(row);
		}

		/** The column's index; names match whatever their case, as SQLite's own names do. */
		private int column(String name) {
			String[] names = getObject().getColumnNames();
			for (int i = 0; i < names.length; i++) {
				if (names[i].equalsIgnoreCase(name))
					return i;
			}
			throw new IllegalArgumentException("column '" + name + "' does not exist");
		}

		public int GetInt(String column) {
			return getObject().getInt(column(column));
		}

		public long GetLong(String column) {
			return getObject().getLong(column(column));
		}

		public double GetDouble(String column) {
			return getObject().getDouble(column(column));
		}

		public String GetString(String column) {
			return getObject().getString(column(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
