/*
 * A background task that, when BackgroundExecutor runs it, hands the captured result string and
 * clear flag to the fragment's superclass loadFromDb; any throwable raised there goes to the
 * thread's default uncaught-exception handler.
 */
package com.weldavex.fragment.channel;

class DaxueshenglizhiBackgroundCacheTask extends org.androidannotations.api.BackgroundExecutor.Task
{

	final DaxueshenglizhiFragment_ fragment;
	private final String val$resultList;
	private final boolean val$clear;

	DaxueshenglizhiBackgroundCacheTask(DaxueshenglizhiFragment_ daxueshenglizhifragment_, String s, int i, String s1, String s2, boolean flag)
	{
		super(s, i, s1);
		fragment = daxueshenglizhifragment_;
		val$resultList = s2;
		val$clear = flag;
	}

	@Override
	public void execute()
	{
		try
		{
			DaxueshenglizhiFragment_.callSuperLoadFromDb(fragment, val$resultList, val$clear);
		}
		catch (Throwable _ex)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ex);
		}
	}
}
