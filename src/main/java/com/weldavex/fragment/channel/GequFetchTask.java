/*
 * Background task that stores one page request (url, append flag, toast flag and headers) and,
 * when the executor runs it, replays the request through LizhigequFragment_.callSuperFetchPage for
 * its fragment.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor;
import org.apache.http.NameValuePair;

class GequFetchTask extends BackgroundExecutor.Task { final LizhigequFragment_ fragment;
private final String url;
private final boolean append;
private final boolean showToast;
private final NameValuePair[] requestHeaders;
	GequFetchTask(LizhigequFragment_ fragment, String id,int delay, String serial,
String url, boolean append, boolean showToast, NameValuePair[] requestHeaders) {
super(id,delay,serial);
this.fragment=fragment;
this.url=url;
this.append=append;
this.showToast=showToast;
this.requestHeaders=requestHeaders;
}
 	@Override
 	public void execute() {
 		// A Throwable raised by the fetch is passed to the default uncaught exception handler
 		// rather than being lost in the executor thread.
 		try { 			LizhigequFragment_.callSuperFetchPage(fragment, url,
 append, showToast, requestHeaders); 		}
 		catch(Throwable e) { 			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e); 		} 	}
}
