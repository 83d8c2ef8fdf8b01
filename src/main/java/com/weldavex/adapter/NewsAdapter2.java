/*
 * Keeps NewsAdapter's item list and methods but draws each row with a NewsPicItemView, reusing the
 * recycled view only when it is one. An item whose group has at least three image URLs goes to
 * setImages; any other goes to setModle.
 */
package com.weldavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldavex.bean.NewsItem;
import com.weldavex.view.InflatedNewsPicItemView;
import com.weldavex.view.NewsPicItemView;

/**
 * Picture-news rows (title, digest, tag and a left image), each a NewsPicItemView.
 */
public class NewsAdapter2 extends NewsAdapter {
	public NewsAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsPicItemView view;
		if (convertView instanceof NewsPicItemView) {
			view = (NewsPicItemView) convertView;
		} else {
			view = InflatedNewsPicItemView.create(context);
		}
		NewsItem item = items.get(position);
		if (NewsAdapter.hasImages(item)) {
			view.setImages(item);
		} else {
			view.setModle(item);
		}
		return view;
	}
}
