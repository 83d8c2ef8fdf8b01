package com.weldavex.fragment.channel;

/**
 * Passes the captured url and isGet flag to the superclass fetchPage when execute() runs; throwables go to the
 * default uncaught handler.
 */
class DuanpianxiaoshuoBackgroundDisplayTask extends org.androidannotations.api.BackgroundExecutor.Task
{

	final DuanpianxiaoshuoFragment_ fragment;
	private final String val$url;
	private final boolean val$isGet;

	DuanpianxiaoshuoBackgroundDisplayTask(DuanpianxiaoshuoFragment_ duanpianxiaoshuofragment_, String s, int i, String s1, String s2, boolean flag)
	{
		super(s, i, s1);
		fragment = duanpianxiaoshuofragment_;
		val$url = s2;
		val$isGet = flag;
	}

	@Override
	public void execute()
	{
		try
		{
			DuanpianxiaoshuoFragment_.callSuperFetchPage(fragment, val$url, val$isGet);
		}
		catch (Throwable _ex)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ex);
		}
	}
}
