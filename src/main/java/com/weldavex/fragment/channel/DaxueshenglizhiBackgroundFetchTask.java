/*
 * A background task that, when BackgroundExecutor runs it, hands the captured url, request flags
 * and parameter pairs to the fragment's superclass requestPage; any throwable raised there goes to
 * the thread's default uncaught-exception handler.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class DaxueshenglizhiBackgroundFetchTask extends org.androidannotations.api.BackgroundExecutor.Task
{

	final DaxueshenglizhiFragment_ fragment;
	private final String val$url;
	private final boolean val$isGet;
	private final boolean val$openInWeb;
	private final NameValuePair val$params[];

	DaxueshenglizhiBackgroundFetchTask(DaxueshenglizhiFragment_ daxueshenglizhifragment_, String s, int i, String s1, String s2, boolean flag, boolean flag1, NameValuePair anamevaluepair[])
	{
		// The first three arguments go to the BackgroundExecutor.Task base unchanged; the rest are
		// kept for execute().
		super(s, i, s1);
		fragment = daxueshenglizhifragment_;
		val$url = s2;
		val$isGet = flag;
		val$openInWeb = flag1;
		val$params = anamevaluepair;
	}

	@Override
	public void execute()
	{
		try
		{
			DaxueshenglizhiFragment_.callSuperRequestPage(fragment, val$url, val$isGet, val$openInWeb, val$params);
		}
		catch (Throwable _ex)
		{
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _ex);
		}
	}
}
