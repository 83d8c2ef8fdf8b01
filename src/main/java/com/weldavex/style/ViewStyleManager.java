package com.weldavex.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.weldavex.R;

/**
 * Gives the list screens one look: the pull-to-refresh spinner colours and the list's divider.
 * Styling a view twice leaves it as once.
 */
public class ViewStyleManager {

	private static ViewStyleManager instance;

	public static synchronized ViewStyleManager getInstance() {
		if (instance == null) {
			instance = new ViewStyleManager();
		}
		return instance;
	}

	public void attach(SwipeRefreshLayout refreshLayout) {
		refreshLayout.setColorSchemeResources(R.color.style_refresh_first, R.color.style_refresh_second);
	}

	public void attach(ListView listView, Context context) {
		listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.style_list_divider)));
		listView.setDividerHeight(Math.max(1, (int) context.getResources().getDisplayMetrics().density));
		listView.setCacheColorHint(Color.TRANSPARENT);
	}
}
