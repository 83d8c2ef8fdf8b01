/*
 * Background task that holds a url and a toast flag until the AndroidAnnotations executor runs it,
 * then hands both to LizhichuangyeFragment_.callSuperLoadFromDatabase for its fragment.
 */
package com.weldavex.fragment.channel;

import org.androidannotations.api.BackgroundExecutor;

class ChuangyeCacheTask extends BackgroundExecutor.Task { final LizhichuangyeFragment_ fragment;
private final String url;
private final boolean showToast;
	ChuangyeCacheTask(LizhichuangyeFragment_ fragment, String id,int delay, String serial,
String url, boolean showToast) {
super(id,delay,serial);
this.fragment=fragment;
this.url=url;
this.showToast=showToast;
}
 	@Override
 	public void execute() {
 		// Any Throwable goes to the default uncaught exception handler instead of being lost
 		// inside the executor.
 		try { 			LizhichuangyeFragment_.callSuperLoadFromDatabase(fragment,
 url, showToast); 		}
 		catch(Throwable e) { 			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e); 		} 	}
}
