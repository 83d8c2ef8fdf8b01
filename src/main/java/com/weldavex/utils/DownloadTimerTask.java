/*
 * Timer task that, each time it fires, asks the shared DownloadQueue for its current size.
 * ProgressReporter receives the result; it reads handler, task and service from this object and
 * cancels it once the download completes or fails.
 */
package com.weldavex.utils;

import android.os.Handler;

import java.util.TimerTask;

class DownloadTimerTask extends TimerTask
{
	private DownloadQueue downloader;
	Handler handler;
	DownloadTask task;
	private ProgressCallback listener;

	// 内部类的方法可以访问外围类的对象，所以要取得外围类对象的引用
	final DownloadServices service;

	public DownloadTimerTask(DownloadServices services,
			DownloadQueue downloader, Handler handler, DownloadTask task)
	{
		super();
		this.service = services;
		this.handler = handler;
		this.downloader = downloader;
		this.task = task;
		listener = new ProgressReporter(this);
	}

	@Override
	public void run()
	{
		// 得到下载数据的大小，回调listener的onProgress方法
		downloader.checkProgress(listener);
	}
}
