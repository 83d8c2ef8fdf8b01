package com.weldavex.bean;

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
	
}
