/*
 * Keeps channel choices in the ChannelItem table through ChannelDao, falling back to built-in
 * lists when the table yields nothing. When getInstance first creates the instance, the
 * constructor seeds a missing or empty table with defaultChannels as selected and extraChannels as
 * unselected. getSelectedChannels and getUnselectedChannels rebuild ChannelItem objects from DAO
 * rows and are linked by the loaded flag. The save methods renumber and insert items, and
 * updateSelected rewrites rows found by name.
 */
package com.weldavex.bean;

import android.content.ContentValues;
import android.util.Log;

import com.weldavex.dao.ChannelDao;
import com.weldavex.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 频道管理类
 * 
 */
public class ChannelManager {

	public static ChannelManager instance;

	private ChannelDao dao;

	/**
	 * Set to true by getSelectedChannels when it finds stored selected rows, and read by
	 * getUnselectedChannels to pick its fallback.
	 */
	private boolean loaded = false;

	/**
	 * 默认的频道数据
	 */
	public static List defaultChannels = new ArrayList();

	/**
	 * 其它频道
	 */
	public static List extraChannels = new ArrayList();
	
	static {
		// orderId starts at 1 here, but saveSelectedChannels rewrites it to the list index, so
		// these ten items are stored with orders 0 to 9 and the objects in this static list are
		// changed in place.
		defaultChannels.add(new ChannelItem(1, "经典散文", 1, 1));
		defaultChannels.add(new ChannelItem(2, "经典语录", 2, 1));
		defaultChannels.add(new ChannelItem(3, "小小说", 3, 1));
		defaultChannels.add(new ChannelItem(4, "励志故事", 4, 1));
		defaultChannels.add(new ChannelItem(5, "人生感悟", 5, 1));
		defaultChannels.add(new ChannelItem(6, "为人处世", 6, 1));
		defaultChannels.add(new ChannelItem(7, "励志文章", 7, 1));
		defaultChannels.add(new ChannelItem(8, "职场励志", 8, 1));
		defaultChannels.add(new ChannelItem(9, "励志人物", 9, 1));
		defaultChannels.add(new ChannelItem(10, "励志演讲", 10, 1));
		
		extraChannels.add(new ChannelItem(11, "励志名言", 1, 0));
		extraChannels.add(new ChannelItem(12, "青春励志", 2, 0));
		extraChannels.add(new ChannelItem(13, "经典美文", 3, 0));
		extraChannels.add(new ChannelItem(14, "励志口号", 4, 0));
		extraChannels.add(new ChannelItem(15, "励志教育", 5, 0));
		extraChannels.add(new ChannelItem(16, "大学生励志", 6, 0));
		extraChannels.add(new ChannelItem(17, "名人名言", 7, 0));
		extraChannels.add(new ChannelItem(18, "励志歌曲", 8, 0));
		extraChannels.add(new ChannelItem(19, "人生哲理", 9, 0));
		extraChannels.add(new ChannelItem(20, "经典句子", 10, 0));
		extraChannels.add(new ChannelItem(21, "励志创业", 11, 0));
		extraChannels.add(new ChannelItem(22, "高三励志", 12, 0));
		extraChannels.add(new ChannelItem(23, "家庭教育", 13, 0));
		extraChannels.add(new ChannelItem(24, "感恩励志", 14, 0));
		extraChannels.add(new ChannelItem(25, "伤感日志", 15, 0));
		extraChannels.add(new ChannelItem(26, "励志书籍", 16, 0));
		extraChannels.add(new ChannelItem(27, "励志诗歌", 17, 0));
		extraChannels.add(new ChannelItem(28, "成功励志", 18, 0));
		extraChannels.add(new ChannelItem(29, "励志电影", 19, 0));
	}

	/**
	 * 初始化频道管理类数据对象
	 * @param databaseHelper
	 */
	private ChannelManager(DatabaseHelper databaseHelper) {
		try {

			if (dao == null) {
				dao = new ChannelDao(databaseHelper.getContext());
			}
			// 初始化默认频道数据
			initChannels();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * Checks null again under the class lock so racing callers build only one instance; once it
	 * exists, later calls ignore the helper argument.
	 */
	public static ChannelManager getInstance(DatabaseHelper databaseHelper) {
		if (instance == null) {
			
			synchronized (ChannelManager.class) {
				
				try {
					if (instance == null){
						// 初始化频道管理类数据对象
						instance = new ChannelManager(databaseHelper);
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			}
		}
		return instance;
	}

	/**
	 * 清空频道数据表中的数据
	 */
	public void clearChannels() {
		dao.clearChannels();
	}

	/**
	 * 查询当前选择的频道的数据
	 * @return
	 */
	public List getSelectedChannels() {
		List list = null;
		// A failed query is only printed and leaves list null, which falls through to the
		// defaults.
		try {
			list = dao.queryChannels("selected= ?",
					new String[] { "1" });
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		if ((list != null) && (!list.isEmpty())) {
			loaded = true;
			int count = list.size();
			List<ChannelItem> channels = new ArrayList<ChannelItem>();
			for (int j = 0; j < count; j++) {
				ChannelItem channel = new ChannelItem();
				// Rows are cast to Maps of Strings keyed ID, name, orderId and selected, then
				// parsed with Integer.valueOf; a non-numeric value throws out of the method, since
				// only the query is inside the try.
				channel.setId(Integer.valueOf((String) ((Map) list.get(j)).get("ID"))
						.intValue());
				channel.setName((String) ((Map) list.get(j))
						.get("name"));
				channel.setOrderId(Integer.valueOf((String) ((Map) list
						.get(j)).get("orderId")).intValue());
				channel.setSelected(Integer.valueOf((String) ((Map) list
						.get(j)).get("selected")));
				channels.add(channel);
			}
			return channels;
		}
		// Returns the shared static list itself, not a copy, so a caller that edits it changes
		// what every later call gets.
		return defaultChannels;
	}

	/**
	 * 查询未选择的频道的数据
	 * 
	 * @return
	 */
	public List getUnselectedChannels() {
		List list = dao.queryChannels("selected= ?", new String[] { "0" });
		List channels = new ArrayList();
		if ((list != null) && (!list.isEmpty())) {
			int count = list.size();
			for (int j = 0; j < count; j++) {
				ChannelItem channel = new ChannelItem();
				channel.setId(Integer.valueOf((String) ((Map) list
						.get(j)).get("ID")).intValue());
				channel.setName((String) ((Map) list.get(j))
						.get("name"));
				channel.setOrderId(Integer.valueOf((String) ((Map) list
						.get(j)).get("orderId")).intValue());
				channel.setSelected(Integer.valueOf((String) ((Map) list
						.get(j)).get("selected")));
				channels.add(channel);
			}
		} else {
			// With no unselected rows, an empty list is returned if an earlier getSelectedChannels
			// found stored rows; otherwise the shared extraChannels list is returned.
			channels = (loaded) ? new ArrayList() : extraChannels;
		}
		return channels;
	}

	/**
	 * 保存选择的频道数据
	 * 
	 * @param selectedChannelItems
	 */
	public void saveSelectedChannels(List selectedChannelItems) {
		// Each item gets its index as orderId, starting at 0, and selected 1 before insertion, so
		// the caller's objects change. Earlier rows are not removed here; initChannels clears the
		// table first.
		for (int i = 0; i < selectedChannelItems.size(); i++) {
			ChannelItem localChannelItem = (ChannelItem) selectedChannelItems.get(i);
			localChannelItem.setOrderId(i);
			localChannelItem.setSelected(Integer.valueOf(1));
			dao.insertChannel(localChannelItem);
		}
	}

	/**
	 * 更新选择频道数据
	 * 
	 */
	public void updateSelected(ChannelItem current, String selected) {
		// Writes selected as the given string, together with id, name and orderId, to every row
		// whose name equals the item's name, so rows are matched by name rather than id.
		ContentValues cv = new ContentValues();
		cv.put("selected", selected);
		cv.put("id", Integer.valueOf(current.getId()));
		cv.put("name", current.getName());
		cv.put("orderId", Integer.valueOf(current.getOrderId()));
		dao.updateChannel(cv, " name = ?", new String[] { current.getName() });
	}

	/**
	 * 保存频道数据
	 * 
	 * @param unSelected
	 */
	public void saveUnselectedChannels(List unSelected) {
		for (int i = 0; i < unSelected.size(); i++) {
			ChannelItem localChannelItem = (ChannelItem) unSelected.get(i);
			localChannelItem.setOrderId(i);
			localChannelItem.setSelected(Integer.valueOf(0));
			dao.insertChannel(localChannelItem);
		}
	}

	/**
	 * 初始化默认的频道额数据
	 */
	private void initChannels() {
		Log.d("deleteAll", "deleteAll");
		// Seeding runs only for a missing or empty table, so stored choices survive later
		// constructions.
		if ((!this.dao.tableExists("ChannelItem")) || (this.dao.isTableEmpty("ChannelItem"))) {
			clearChannels();
			saveSelectedChannels(defaultChannels);
			saveUnselectedChannels(extraChannels);
		}

	}
}
