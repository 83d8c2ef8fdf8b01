package com.weldavex.adapter;

import android.content.Context;

/**
 * Makes a new NewsAdapter for the given context (the generated-factory style: one per call).
 */
public final class NewsAdapterFactory {

	private NewsAdapterFactory() {
	}

	public static NewsAdapter create(Context context) {
		return new NewsAdapter(context);
	}

	public static NewsAdapter getInstance(Context context) {
		return create(context);
	}
}
