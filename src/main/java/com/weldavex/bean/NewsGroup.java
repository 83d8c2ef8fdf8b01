package com.weldavex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻条目Bean(新闻组)
 */
public class NewsGroup extends BaseBean {

	/**
	 * There is no setter, so getItems returns null unless items is filled another way, such as
	 * deserialization.
	 */
	private List items ;

	public List getItems() {
		return items;
	}

	/** The image URLs of the group: an item's imgsrc, or the item itself as text. */
	public List<String> getImageUrls() {
		List<String> urls = new ArrayList<String>();
		if (items != null) {
			for (Object item : items) {
				urls.add(item instanceof NewsItem ? ((NewsItem) item).getImgsrc() : String.valueOf(item));
			}
		}
		return urls;
	}
	
}
