package com.weldavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.view.InflatedNewsCollectItemView;
import com.weldavex.view.NewsCollectItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rows of the collect list, each a NewsCollectItemView. The shown items are the public list
 * collected; refreshCollected drops those no longer stored in the news table.
 */
public class NewsListAdapter extends BaseAdapter {
	protected final Context context;
	public List<NewsItem> collected = new ArrayList<NewsItem>();

	public NewsListAdapter(Context context) {
		this.context = context;
	}

	/** Appends the items and redraws. A null list adds nothing. */
	public void addItems(List<NewsItem> newItems) {
		if (newItems != null) {
			collected.addAll(newItems);
		}
		notifyDataSetChanged();
	}

	public void clearItems() {
		collected.clear();
		notifyDataSetChanged();
	}

	/** Removes the rows whose source NewsDao no longer finds, keeping the order of the rest. */
	public void refreshCollected() {
		NewsDao dao = NewsDao.getInstance(context);
		for (Iterator<NewsItem> it = collected.iterator(); it.hasNext();) {
			if (dao.getNews(it.next().getSource()) == null) {
				it.remove();
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return collected.size();
	}

	@Override
	public NewsItem getItem(int position) {
		return collected.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsCollectItemView view;
		if (convertView instanceof NewsCollectItemView) {
			view = (NewsCollectItemView) convertView;
		} else {
			view = InflatedNewsCollectItemView.create(context);
		}
		NewsItem item = collected.get(position);
		if (NewsAdapter.hasImages(item)) {
			view.setImages(item);
		} else {
			view.setModle(item);
		}
		return view;
	}
}
