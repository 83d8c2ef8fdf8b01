package com.weldavex.fragment.channel;

/**
 * Carries the result string and clear flag, both captured at construction, to the superclass onPageLoaded
 * when run.
 */
class DaxueshenglizhiLoadTask
	implements Runnable
{

	final DaxueshenglizhiFragment_ fragment;
	private final String val$resultList;
	private final boolean val$clear;

	DaxueshenglizhiLoadTask(DaxueshenglizhiFragment_ daxueshenglizhifragment_, String s, boolean flag)
	{
		fragment = daxueshenglizhifragment_;
		val$resultList = s;
		val$clear = flag;
	}

	@Override
	public void run()
	{
		DaxueshenglizhiFragment_.callSuperOnPageLoaded(fragment, val$resultList, val$clear);
	}
}
