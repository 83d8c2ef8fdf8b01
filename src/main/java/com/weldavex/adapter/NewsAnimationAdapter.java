package com.weldavex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Wraps a news adapter so that rows appearing for the first time slide in from the left
 * (ListViewAnimations adds the fade-in). Call setAbsListView with the list before showing it.
 */
public class NewsAnimationAdapter extends com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter {

	public NewsAnimationAdapter(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public Animator[] getAnimators(ViewGroup parent, View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view, "translationX", -parent.getWidth(), 0f) };
	}
}
