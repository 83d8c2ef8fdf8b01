package com.weldavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldavex.bean.NewsItem;
import com.weldavex.view.InflatedNewsItemView;
import com.weldavex.view.NewsItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * News list rows, each a NewsItemView. Items are appended by addItems (or its synonyms) and
 * removed by clear; refresh redraws the rows without changing the items.
 */
public class NewsAdapter extends BaseAdapter {
	protected final Context context;
	protected final List<NewsItem> items = new ArrayList<NewsItem>();

	public NewsAdapter(Context context) {
		this.context = context;
	}

	/** Appends the items and redraws. A null list adds nothing. */
	public void addItems(List<NewsItem> newItems) {
		if (newItems != null) {
			items.addAll(newItems);
		}
		notifyDataSetChanged();
	}

	public void appendItems(List<NewsItem> newItems) {
		addItems(newItems);
	}

	public void addAll(List<NewsItem> newItems) {
		addItems(newItems);
	}

	public void setItems(List<NewsItem> newItems) {
		addItems(newItems);
	}

	/** Removes every item and redraws. */
	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	public void clear() {
		clearItems();
	}

	public void reset() {
		clearItems();
	}

	/** Redraws the rows, e.g. after a collect flag or the text size changed. */
	public void refresh() {
		notifyDataSetChanged();
	}

	public void notifyDataChanged() {
		refresh();
	}

	public void notifyChanged() {
		refresh();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NewsItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsItemView view;
		if (convertView instanceof NewsItemView) {
			view = (NewsItemView) convertView;
		} else {
			view = InflatedNewsItemView.create(context);
		}
		NewsItem item = items.get(position);
		if (hasImages(item)) {
			view.setImages(item);
		} else {
			view.setModle(item);
		}
		return view;
	}

	/** An item whose group carries at least three image URLs is shown as the three-image row. */
	static boolean hasImages(NewsItem item) {
		return item.getGroup() != null && item.getGroup().getImageUrls() != null
				&& item.getGroup().getImageUrls().size() >= 3;
	}
}
