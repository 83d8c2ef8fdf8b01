package com.weldavex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Wraps a list adapter so that rows appearing for the first time rise in from below the list
 * (ListViewAnimations adds the fade-in). Call setAbsListView with the list before showing it.
 */
public class AnimationAdapter extends com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter {

	public AnimationAdapter(BaseAdapter adapter) {
		super(adapter);
	}

	@Override
	public Animator[] getAnimators(ViewGroup parent, View view) {
		return new Animator[] { ObjectAnimator.ofFloat(view, "translationY", parent.getHeight() / 2f, 0f) };
	}
}
