/*
 * Stores, updates, removes and pages through news articles in the external SQLite file, matching
 * single rows by the source column. The single-row methods open the file into database2, act and
 * close it, and return false or null on errors; insertNews and getNews also rebuild the news table
 * on failure, which erases stored articles. The page methods read through a fresh DatabaseHelper
 * and close it afterwards. The data methods are synchronized on the instance, so calls through the
 * shared getInstance object run one at a time.
 */
package com.weldavex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.weldavex.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class NewsDao  extends DatabaseHelper{

		/**
		 * getInstance builds this on first use and reuses it afterwards; the constructor is
		 * public, so other instances can still be made.
		 */
		private static NewsDao instance = null;
		Context context;
		
		DatabaseHelper helper;

		SQLiteDatabase database2;
		
		
		

		public static NewsDao getInstance(Context context) {
			if (instance == null) {
				instance = new NewsDao(context);
			}
			return instance;
		}

		public NewsDao(Context context) {
			super(context);
			this.context=context;
		}

		/**
		 * Writes title, content, source, docid, imgsrc, digest and tag, but not date. The row id
		 * from insert is not checked, so true only means nothing threw.
		 */
		public synchronized boolean insertNews(NewsItem newsItem) {
			
			try {
				ContentValues cv = new ContentValues();
				cv.put("title", newsItem.getTitle());
				cv.put("content", newsItem.getContent());
				cv.put("source", newsItem.getSource());
				cv.put("docid", newsItem.getDocid());
				cv.put("imgsrc", newsItem.getImgsrc());
				cv.put("digest", newsItem.getDigest());
				cv.put("tag", newsItem.getTag());
				String sdcardPath = "/mnt/sdcard/weldavex/weldavex.db";
				database2 = SQLiteDatabase.openOrCreateDatabase(sdcardPath, null);
				database2.insert("news", null, cv);
				database2.close();
				
			} catch (Exception localException) {
				// On failure the news table is dropped and recreated empty before false is
				// returned.
				try {
					if (database2.isOpen())
						database2.close();
					helper = new DatabaseHelper(context);
					helper.createTables("news");
					helper.close();
					helper.closeDatabase();
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
				return false;
			}finally{
			// Closes the inherited database field, not database2, which the branches above close
			// themselves.
			closeDatabase();
			
		}
			return true;
		}

		/**
		 * Replaces only the content of rows whose source matches; true is returned even when no
		 * row matched.
		 */
		public synchronized boolean updateNews(NewsItem newsItem) {
			try{
				ContentValues cv = new ContentValues();
				cv.put("content", newsItem.getContent());
				
				String sdcardPath = "/mnt/sdcard/weldavex/weldavex.db";
				database2 = SQLiteDatabase.openOrCreateDatabase(sdcardPath, null);
				database2.update("news", cv, "source=?", new String[] { newsItem
							.getSource() });
				database2.close();
			} catch (Exception localException) {
				if (database2 != null && database2.isOpen())
					database2.close();
				return false;
			}finally{
				closeDatabase();
			}
			return true;
		}

		/**
		 * Returns true when at least one row was deleted, and false when none matched or an
		 * exception occurred; the early return still runs finally.
		 */
		public synchronized boolean deleteNews(String source) {
			
			boolean flag = false;
			try{
			String sdcardPath = "/mnt/sdcard/weldavex/weldavex.db";
			database2 = SQLiteDatabase.openOrCreateDatabase(sdcardPath, null);
			int res = database2.delete("news", "source=?",
					new String[] { source });
					flag = true;
					database2.close();
					
				if (res == 0) {
						return false;
					}
			} catch (Exception localException) {
				localException.printStackTrace();
				if (database2 != null && database2.isOpen())
					database2.close();
				flag = false;
			}finally{
				closeDatabase();
			}
			return flag;
	}


	/**
	 * Maps the first row with this source to a NewsItem, leaving date and read unset; returns null
	 * when none is found or on error, and an error also rebuilds the news table empty.
	 */
	public synchronized NewsItem getNews(String source) {
		try {
			
			String sdcardPath = "/mnt/sdcard/weldavex/weldavex.db";
			database2 = SQLiteDatabase.openOrCreateDatabase(sdcardPath, null);

			Cursor cursor = database2.query("news", null, "source = ?",
					new String[] { String.valueOf(source) }, null, null, null);

			if (cursor.moveToFirst()) {
				NewsItem newsItem = new NewsItem();
				newsItem.setTag(cursor.getString(cursor.getColumnIndex("tag")));
				newsItem.setDigest(cursor.getString(cursor.getColumnIndex("digest")));
				newsItem.setImgsrc(cursor.getString(cursor.getColumnIndex("imgsrc")));
				newsItem.setDocid(cursor.getString(cursor.getColumnIndex("docid")));
				newsItem.setSource(cursor.getString(cursor.getColumnIndex("source")));
				newsItem.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				newsItem.setContent(cursor.getString(cursor.getColumnIndex("content")));
				cursor.close();
				database2.close();
				return newsItem;
			}
			cursor.close();
			database2.close();
		} catch (Exception localException) {
			localException.printStackTrace();
			try {
				if (database2.isOpen())
					database2.close();
				helper = new DatabaseHelper(context);
				helper.createTables("news");
				helper.close();
				helper.closeDatabase();
			} catch (Exception localException1) {
				localException1.printStackTrace();
			}
			
		} finally {
			closeDatabase();
		}
		return null;
	}

		/**
		 * Pages hold 20 rows, newest first by _id: pageCurrent 1 reads offset 0, limit 20, and
		 * pageCurrent 3 reads offset 40, limit 20. Returns an empty list when the page has no rows
		 * and null if the query or mapping throws.
		 */
		public synchronized List getNewsPage(int pageCurrent) {
			
			List<NewsItem> lstNewsItem = new ArrayList<NewsItem>();
			// A fresh helper per call; its database field is what the finally block closes after
			// the cursor has been read.
			helper = new DatabaseHelper(context);
			try {
				Cursor cursor = helper
						.query("select * from news order by _Id DESC limit ?,? ",
								new String[] {
										String.valueOf((pageCurrent - 1) * 20),
										String.valueOf(20) });
				// If helper.query failed it returns the helper's null cursor field, so moveToFirst
				// throws into the catch and null is returned.
				if (cursor.moveToFirst()) {
					do {
						NewsItem newsItem = new NewsItem();
						newsItem.setTitle(cursor.getString(cursor
								.getColumnIndex("title")));
						newsItem.setSource(cursor.getString(cursor
								.getColumnIndex("source")));
						newsItem.setContent(cursor.getString(cursor
								.getColumnIndex("content")));
						newsItem.setImgsrc(cursor.getString(cursor
								.getColumnIndex("imgsrc")));
						newsItem.setTag(cursor.getString(cursor
								.getColumnIndex("tag")));
						newsItem.setDigest(cursor.getString(cursor
								.getColumnIndex("digest")));
						newsItem.setDocid(cursor.getString(cursor
								.getColumnIndex("docid")));
						lstNewsItem.add(newsItem);
					} while (cursor.moveToNext());
				}
				cursor.close();
			} catch (Exception localException) {
				localException.printStackTrace();
				lstNewsItem = null;
			} finally {
				try {
					if (helper != null)
						helper.closeDatabase();
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
			}

			return lstNewsItem;
		}

		/**
		 * Reads pages 1 through pageCurrent at once from offset 0: pageCurrent 3 gives the newest
		 * 60 rows. Empty, null and error results follow getNewsPage.
		 */
		public synchronized List getNewsUpTo(int pageCurrent) {
			List<NewsItem> lstNewsItem = new ArrayList<NewsItem>();
			helper = new DatabaseHelper(context);
			try {
				Cursor cursor = helper
						.query("select * from news order by _Id DESC limit ?,? ",
								new String[] { String.valueOf(0),
										String.valueOf(pageCurrent * 20) });
				if (cursor.moveToFirst()) {
					do {
						NewsItem newsItem = new NewsItem();
						newsItem.setTitle(cursor.getString(cursor
								.getColumnIndex("title")));
						newsItem.setSource(cursor.getString(cursor
								.getColumnIndex("source")));
						newsItem.setContent(cursor.getString(cursor
								.getColumnIndex("content")));
						newsItem.setImgsrc(cursor.getString(cursor
								.getColumnIndex("imgsrc")));
						newsItem.setTag(cursor.getString(cursor
								.getColumnIndex("tag")));
						newsItem.setDigest(cursor.getString(cursor
								.getColumnIndex("digest")));
						newsItem.setDocid(cursor.getString(cursor
								.getColumnIndex("docid")));
						lstNewsItem.add(newsItem);
					} while (cursor.moveToNext());
				}
				cursor.close();
			} catch (Exception localException) {
				localException.printStackTrace();
				lstNewsItem = null;
			} finally {
				try {
					if (helper != null)
						helper.closeDatabase();
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}
			}

			return lstNewsItem;
		}

}
