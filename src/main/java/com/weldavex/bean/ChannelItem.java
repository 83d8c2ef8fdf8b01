/*
 * Serializable record of one reading channel (numeric id, display name, sort position, selected
 * flag of 1 or 0), filled by the four-argument constructor or by setters, as ChannelManager does
 * when rebuilding rows from the database.
 */
package com.weldavex.bean;

import java.io.Serializable;

/**
 * 频道Bean
 * 
 */
public class ChannelItem implements Serializable {

	/** 频道表中频道的ID ，编号 */
	public Integer id;

	/** 频道表中频道的NAME ，名称 */
	public String name;

	/** 频道表中频道的orderId ，排序 */
	public Integer orderId;

	/** 频道表中频道的SELECTED ，是否选中 */
	public Integer selected;

	/**
	 * 初始化Item频道数据对象
	 */
	public ChannelItem() {
		super();
	}

	/**
	 * 初始化Item频道数据对象
	 * @param id
	 * @param name
	 * @param orderId
	 * @param selected
	 */
	public ChannelItem(int id, String name, int orderId, int selected) {
		super();
		this.id = id;
		this.name = name;
		this.orderId = orderId;
		this.selected = selected;
	}

	/**
	 * The fields are boxed Integers that the no-argument constructor leaves null, so getId and
	 * getOrderId throw NullPointerException on unboxing until the setters have run.
	 */
	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOrderId() {
		return orderId;
	}
	
	public Integer getSelected() {
		return selected;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	
	public void setSelected(Integer selected) {
		this.selected = selected;
	}

	@Override
	public String toString() {
		return "ChannelItem [id=" + id + ", name=" + name + ", selected="
				+ selected + "]";
	}

}
