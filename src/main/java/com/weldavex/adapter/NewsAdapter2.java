package com.weldavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldavex.bean.NewsItem;
import com.weldavex.view.InflatedNewsPicItemView;
import com.weldavex.view.NewsPicItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture-news rows (title, digest, tag and a left image), each a NewsPicItemView.
 */
public class NewsAdapter2 extends BaseAdapter {
	protected final Context context;
	protected final List<NewsItem> items = new ArrayList<NewsItem>();

	public NewsAdapter2(Context context) {
		this.context = context;
	}

	/** Appends the items and redraws. A null list adds nothing. */
	public void addItems(List<NewsItem> newItems) {
		if (newItems != null) {
			items.addAll(newItems);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		items.clear();
		notifyDataSetChanged();
	}

	/** Redraws the rows without changing the items. */
	public void refresh() {
		notifyDataSetChanged();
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
