package com.weldavex.fragment.channel;

/**
 * Carries the clear flag captured at construction to the superclass updateList when run.
 */
class DuanpianxiaoshuoDisplayTask
	implements Runnable
{

	final DuanpianxiaoshuoFragment_ fragment;
	private final boolean val$clear;

	DuanpianxiaoshuoDisplayTask(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_, boolean flag)
	{
		fragment = duanpianxiaoshuofragment_;
		val$clear = flag;
	}

	@Override
	public void run()
	{
		DuanpianxiaoshuoFragment_.callSuperUpdateList(fragment, val$clear);
	}
}
