package com.weldavex.fragment.channel;

/**
 * A posted runnable that calls DuanpianxiaoshuoFragment_.access$3800 and holds the fragment until
 * it runs.
 */
class DuanpianxiaoshuoRefreshTask
	implements Runnable
{

	final DuanpianxiaoshuoFragment_ fragment;

	DuanpianxiaoshuoRefreshTask(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_)
	{
		fragment = duanpianxiaoshuofragment_;
	}

	@Override
	public void run()
	{
		DuanpianxiaoshuoFragment_.access$3800(fragment);
	}
}
