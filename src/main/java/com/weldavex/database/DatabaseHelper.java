/*
 * Creates, rebuilds and queries the app's SQLite file on external storage, which holds a news
 * table and a ChannelItem table. createTables drops and recreates one or both tables and leaves
 * the database field open. query reopens that field and keeps its cursor in another field, and
 * closeDatabase closes the field's database, so a returned cursor is read before closeDatabase is
 * called.
 */
package com.weldavex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

/**
 * 新闻数据库或者频道数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	String storageDir = Environment.getExternalStorageDirectory().toString();
	Cursor cursor;
	SQLiteDatabase database;
	private final Context context;

	public Context getContext() {
		return context;
	}

	public DatabaseHelper(Context context) {
		super(context, "weldavex.db", null, 1);
		this.context = context;
	}

	/**
	 * str picks what to rebuild: "news" or "ChannelItem" rebuilds that table only, and any other
	 * value rebuilds both; each rebuild drops the existing rows, and _id numbering in the new
	 * table starts from 1.
	 */
	public void createTables(String str) {
		// The directory must exist before openOrCreateDatabase can create a file inside it.
		File file = new File("/mnt/sdcard/weldavex");
		if (!file.exists()) {
			file.mkdirs();
		}
		// Every method here uses this absolute external path, not the "weldavex.db" name passed
		// to SQLiteOpenHelper. onCreate builds nothing, so tables exist only after createTables.
		this.database = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
		if (str.equals("news")) {
			this.database.execSQL("DROP TABLE IF EXISTS  news");
			this.database
					.execSQL("CREATE TABLE  news ( _id INTEGER PRIMARY KEY AUTOINCREMENT, docid TEXT,date TEXT,source TEXT,imgsrc TEXT,tag TEXT, digest TEXT,title TEXT,content TEXT)");
			this.database.execSQL("update sqlite_sequence set seq=0 where name='news'");
		} else if (str.equals("ChannelItem")) {
			this.database.execSQL("DROP TABLE IF EXISTS  ChannelItem");
			this.database
					.execSQL("CREATE TABLE  ChannelItem ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ID INTEGER,name TEXT,orderId INTEGER,selected INTEGER )");
			this.database.execSQL("update sqlite_sequence set seq=0 where name='ChannelItem'");
		} else {
			this.database.execSQL("DROP TABLE IF EXISTS  news");
			this.database
					.execSQL("CREATE TABLE  news ( _id INTEGER PRIMARY KEY AUTOINCREMENT, docid TEXT,date TEXT,source TEXT,imgsrc TEXT,tag TEXT, digest TEXT,title TEXT,content TEXT)");
			this.database.execSQL("DROP TABLE IF EXISTS  ChannelItem");
			this.database
					.execSQL("CREATE TABLE  ChannelItem ( _id INTEGER PRIMARY KEY AUTOINCREMENT, ID INTEGER,name TEXT,orderId INTEGER,selected INTEGER )");
			this.database.execSQL("update sqlite_sequence set seq=0 where name='ChannelItem'");
			this.database.execSQL("update sqlite_sequence set seq=0 where name='news'");
		}
	}

	@Override
	public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1,
			int paramInt2) {
		try {
			// Only drops both tables in the external file; they come back on the next createTables
			// call.
			SQLiteDatabase localSQLiteDatabase = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			localSQLiteDatabase.execSQL("DROP TABLE IF EXISTS  news");
			
			localSQLiteDatabase.execSQL("DROP TABLE IF EXISTS  ChannelItem");

			localSQLiteDatabase.close();
			return;
		} catch (SQLException localSQLException) {
			localSQLException.printStackTrace();
			closeDatabase();
		}

	}

	/**
	 * database and cursor are fields, so a second query on the same helper replaces the earlier
	 * pair. On an exception the cursor field is closed and returned, which is null or a cursor
	 * left from an earlier call.
	 */
	public Cursor query(String sql, String[] selectionArgs) {
		try {
			database = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			cursor = database.rawQuery(sql, selectionArgs);
		} catch (Exception localException) {
			localException.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
			return cursor;
		}
		return cursor;
	}
	public void closeDatabase() {
		if ((this.database != null) && (this.database.isOpen()))
			this.database.close();
	}
}
