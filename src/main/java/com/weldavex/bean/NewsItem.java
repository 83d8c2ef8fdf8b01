/*
 * Holds one article's text fields and image link, plus a read flag and a group reference, with a
 * getter and setter for each field except group.
 */
package com.weldavex.bean;

/**
 * 新闻Bean
 */
public class NewsItem extends BaseBean {
	

	private  String content;

	private String date;

	private String digest;

	private String docid;

	private String imgsrc;

	private String source;

	private String tag;

	private String title;
	
	/**
	 * NewsDao neither writes read and date when inserting nor sets them when reading rows back, so
	 * both exist only in memory.
	 */
	private boolean read;
	
	/**
	 * No method here assigns group, so getGroup returns null for items built through this class's
	 * methods.
	 */
	private NewsGroup group;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public NewsGroup getGroup() {
		return group;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgsrc() {
		return imgsrc;
	}

	public void setImgsrc(String imgsrc) {
		this.imgsrc = imgsrc;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
	
}
