/*
 * Forwards a list item click to the fragment's onItemClick with only the clicked position; the
 * adapter view, item view and row id are dropped.
 */
package com.weldavex.fragment.channel;

import android.view.View;
import android.widget.AdapterView;

class DuanpianxiaoshuoItemClickListener
	implements android.widget.AdapterView.OnItemClickListener
{

	final DuanpianxiaoshuoFragment_ fragment;

	DuanpianxiaoshuoItemClickListener(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_)
	{
		fragment = duanpianxiaoshuofragment_;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l)
	{
		fragment.onItemClick(i);
	}
}
