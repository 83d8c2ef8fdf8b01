package com.weldavex.fragment.channel;

/**
 * Passes the captured result string and clear flag to the superclass loadFromDb when execute() runs; throwables go to
 * the default uncaught handler.
 */
class DuanpianxiaoshuoBackgroundCacheTask extends org.androidannotations.api.BackgroundExecutor.Task
{

	final DuanpianxiaoshuoFragment_ fragment;
	private final String val$resultList;
	private final boolean val$clear;

	DuanpianxiaoshuoBackgroundCacheTask(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_, String s, int i, String s1, String s2, boolean flag)
	{
		super(s, i, s1);
		fragment = duanpianxiaoshuofragment_;
		val$resultList = s2;
		val$clear = flag;
	}

	@Override
	public void execute()
	{
		try
		{
			DuanpianxiaoshuoFragment_.callSuperLoadFromDb(fragment, val$resultList, val$clear);
		}
		catch (Throwable _ex)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ex);
		}
	}
}
