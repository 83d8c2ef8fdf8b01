package com.weldavex.fragment.channel;

/**
 * A posted runnable that calls the superclass refreshAdapter and holds the fragment until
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
		DuanpianxiaoshuoFragment_.callSuperRefreshAdapter(fragment);
	}
}
