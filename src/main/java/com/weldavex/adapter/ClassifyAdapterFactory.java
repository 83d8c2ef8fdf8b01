package com.weldavex.adapter;

import android.content.Context;

/**
 * Makes a new ClassifyAdapter for the given context (the generated-factory style: one per call).
 */
public final class ClassifyAdapterFactory {

	private ClassifyAdapterFactory() {
	}

	public static ClassifyAdapter create(Context context) {
		return new ClassifyAdapter(context);
	}
}
