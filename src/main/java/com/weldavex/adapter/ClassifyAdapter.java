package com.weldavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldavex.bean.NewsItem;
import com.weldavex.utils.PrefsUtils;
import com.weldavex.view.ArticleItemView;
import com.weldavex.view.InflatedArticleItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Daily-article rows, each a whole ArticleItemView shown at the saved text size ("textsize",
 * 16 when unset), so refresh after a text-size change redraws them at the new size.
 */
public class ClassifyAdapter extends BaseAdapter {
	protected final Context context;
	protected final List<NewsItem> items = new ArrayList<NewsItem>();

	public ClassifyAdapter(Context context) {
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
		ArticleItemView view;
		if (convertView instanceof ArticleItemView) {
			view = (ArticleItemView) convertView;
		} else {
			view = InflatedArticleItemView.create(context);
		}
		view.setModle(items.get(position));
		view.settextsize(PrefsUtils.getInt2(context, "textsize", 16));
		return view;
	}
}
