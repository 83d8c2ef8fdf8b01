package com.weldavex.fragment.channel;

/**
 * Carries the result string and clear flag, both captured at construction, to the superclass onPageFetched
 * when run.
 */
class DuanpianxiaoshuoLoadTask
	implements Runnable
{

	final DuanpianxiaoshuoFragment_ fragment;
	private final String val$resultList;
	private final boolean val$clear;

	DuanpianxiaoshuoLoadTask(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_, String s, boolean flag)
	{
		fragment = duanpianxiaoshuofragment_;
		val$resultList = s;
		val$clear = flag;
	}

	@Override
	public void run()
	{
		DuanpianxiaoshuoFragment_.callSuperOnPageFetched(fragment, val$resultList, val$clear);
	}
}
