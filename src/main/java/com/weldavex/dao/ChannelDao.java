/*
 * Reads and writes channel rows in a SQLite file at a fixed external-storage path, and each method
 * opens its own connection to that file. Inserts and the query run inside a transaction. Insert,
 * update and clear ask DatabaseHelper to create the ChannelItem table when they fail, then return
 * without retrying. Rows come back as maps from column name to string.
 */
package com.weldavex.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.weldavex.bean.ChannelItem;
import com.weldavex.database.DatabaseHelper;
import com.weldavex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelDao {

	/**
	 *	表字段
	 *	name	频道名称
	 *	id	频道ID
	 *	orderId	用户排序编号
	 *	selected	是否选中
	 */
	
	private DatabaseHelper helper = null;
	public ChannelDao(Context context){
		// The helper is used only to create the table after a failure; the queries open the
		// database file directly.
		helper = new DatabaseHelper(context);
	}
	
	/**
	 * 保存频道到本地数据库
	 * @param channelItem 要保存的频道
	 * @return 是否插入成功
	 */
	public boolean insertChannel(ChannelItem channelItem){
		
		boolean result  = false;
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			db.beginTransaction();
			ContentValues cv = new ContentValues();
	        cv.put("name", channelItem.getName());
	        cv.put("id", channelItem.getId());
	        cv.put("orderId", channelItem.getOrderId());
	        cv.put("selected", channelItem.getSelected());
	        // insert returns -1 on failure, so result is true only when a row was stored.
	        result = (db.insert("ChannelItem", null, cv)!=-1);
	        
	        // Without this call, the endTransaction in finally rolls the insert back.
	        db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// Creating the table here does not retry the insert, so this call still returns
				// false.
				helper.createTables("ChannelItem");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}finally{
			if(db != null){
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	/**
	 * 按 id 更新频道的选中状态
	 */
	public boolean updateChannel(ContentValues cv, String keyname,
			String[] keyvalue)
	{
		SQLiteDatabase db = null;
		boolean result = false;
		try {
			db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			String sql = "update ChannelItem set selected = ? where id = ?";
			// Only the selected and id values of cv are read, both as strings; for example,
			// selected 1 and id 5 sets selected=1 on the row whose id is 5.
			db.execSQL(sql, new Object[] { cv.getAsString("selected"), cv.getAsString("id") });
			// true means the statement ran, even if no row matched the id.
			result = true;
			return result;
		} catch (Exception e) {
			try {
				helper.createTables("ChannelItem");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}finally{
			if(db != null){
				db.close();
			}
		}
		return result;
	}
	
	/**
	 * 查询
	 * @param selection 查询条件
	 * @param selectionArgs 条件参数
	 * @return 每行一个列名到值的 Map
	 */
	public List queryChannels(String selection, String selectionArgs[]) {
		List list = new ArrayList();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			db.beginTransaction();
			cursor = db.query(false, "ChannelItem", null, selection,
					selectionArgs, null, null, null, null);
			// The column count bounds the inner loop, and each row becomes a map keyed by column
			// name.
			int rows = cursor.getColumnCount();
			while (cursor.moveToNext()) {
				Map map = new HashMap();
				for (int i = 0; i < rows; i++) {
					String cols_name = cursor.getColumnName(i);
					String cols_values = cursor.getString(cursor.getColumnIndex(cols_name));
					// SQL NULL is stored as an empty string, so callers cannot tell it apart from
					// an empty value.
					if (cols_values == null) {
						cols_values = "";
					}
					map.put(cols_name, cols_values);
				}
				list.add(map);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			// Rows read before the failure are still returned, and the transaction is rolled back.
			e.printStackTrace();
		}finally{
			if(db != null){
				db.endTransaction();
				if(cursor != null){
					cursor.close();
				}
				db.close();
			}
		}
		return list;
	}
	
	public void clearChannels() {
		try {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
		db.execSQL("DELETE FROM ChannelItem;");
		// resetSequence opens its own connection; setting the sequence to 0 makes new
		// autoincrement ids start from 1 again.
		resetSequence();
		db.close();
		} catch (SQLException e) {
			e.printStackTrace();
			try {
				helper.createTables("ChannelItem");
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
    }
	
    private void resetSequence() {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
        db.execSQL("update sqlite_sequence set seq=0 where name='ChannelItem'");
        db.close();
    }
	
	/**
	 * 判断表是否存在
	 * @param tableName
	 * @return
	 */
	public boolean tableExists(final String tableName) {
		boolean result = false;
		if (StringUtils.isEmpty(tableName)) {
	        return result;
	    }
		SQLiteDatabase db = null;
		Cursor cursor = null;
	    try {
	    	db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			// Counts the sqlite_master entries of type table that have the trimmed name; a count
			// above 0 means the table exists.
			cursor = db.rawQuery(sql, new String[] { tableName.trim() });
		    if(cursor.moveToNext()){
	            int count = cursor.getInt(0);
	            if(count>0){
	                result = true;
	            }
			}
	    } catch (Exception e) {
	    } finally {
	    	if (cursor != null) {
	    		cursor.close();
	    	}
	    	if (db != null) {
	    		db.close();
	    	}
	    }
	    // Any failure, including the database not opening, reports false.
	    return result;
	}
	
	/**
	 * 判断表是否为空
	 * @param tableName
	 * @return true：表为空，false：表不为空
	 */
	public boolean isTableEmpty(String tableName) {
		// Defaults to true, so an empty name or any failure, including a missing table, reports
		// the table as empty.
		boolean result = true;
		if (StringUtils.isEmpty(tableName)) {
	        return result;
	    }
		SQLiteDatabase db = null;
		Cursor cursor = null;
	    try {
	    	db = SQLiteDatabase.openOrCreateDatabase("/mnt/sdcard/weldavex/weldavex.db", null);
			String sql = "select * from " + tableName.trim();
			cursor = db.rawQuery(sql, null);
		    if(cursor.getCount()!=0){
		    	result = false;
		    }
	    } catch (Exception e) {
	    	
	    } finally {
	    	if (cursor != null) {
	    		cursor.close();
	    	}
	    	if (db != null) {
	    		db.close();
	    	}
	    }
	    return result;
	}


}
