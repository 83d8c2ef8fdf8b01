package com.weldavex.adapter;

import android.content.Context;

/**
 * Makes a new NewsAdapter2 for the given context (the generated-factory style: one per call).
 */
public final class NewsAdapterFactory3 {

	private NewsAdapterFactory3() {
	}

	public static NewsAdapter2 create(Context context) {
		return new NewsAdapter2(context);
	}

	public static NewsAdapter2 getInstance(Context context) {
		return create(context);
	}
}
