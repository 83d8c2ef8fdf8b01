package com.weldavex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldavex.bean.NewsItem;
import com.weldavex.utils.PrefsUtils;
import com.weldavex.view.ArticleItemView;
import com.weldavex.view.InflatedArticleItemView;

/**
 * Daily-article rows, each a whole ArticleItemView shown at the saved text size ("textsize",
 * 16 when unset), so refresh after a text-size change redraws them at the new size.
 */
public class ClassifyAdapter extends NewsAdapter {
	public ClassifyAdapter(Context context) {
		super(context);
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
