package com.weldavex.fragment.channel;

/**
 * Carries the result string and clear flag, both captured at construction, to access$3900 when
 * run.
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
		DuanpianxiaoshuoFragment_.access$3900(fragment, val$resultList, val$clear);
	}
}
