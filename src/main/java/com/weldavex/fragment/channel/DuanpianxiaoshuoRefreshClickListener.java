/*
 * A click handler that only calls showRefreshing on the fragment it was built with, ignoring the
 * clicked view.
 */
package com.weldavex.fragment.channel;

import android.view.View;

class DuanpianxiaoshuoRefreshClickListener
	implements android.view.View.OnClickListener
{

	final DuanpianxiaoshuoFragment_ fragment;

	DuanpianxiaoshuoRefreshClickListener(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_)
	{
		fragment = duanpianxiaoshuofragment_;
	}

	@Override
	public void onClick(View view)
	{
		fragment.showRefreshing();
	}
}
