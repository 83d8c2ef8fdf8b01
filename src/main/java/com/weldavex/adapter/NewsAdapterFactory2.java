package com.weldavex.adapter;

import android.content.Context;

/**
 * Makes a new NewsListAdapter for the given context (the generated-factory style: one per call).
 */
public final class NewsAdapterFactory2 {

	private NewsAdapterFactory2() {
	}

	public static NewsListAdapter getInstance(Context context) {
		return new NewsListAdapter(context);
	}
}
