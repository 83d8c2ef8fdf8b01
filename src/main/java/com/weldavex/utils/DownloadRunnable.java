/*
 * Runs one download. It builds a DownloadQueue and gives that same queue to a ProgressHandler and
 * a DownloadTimerTask, so progress polling and UI updates see the same download. run must execute
 * after the service's timer exists.
 */
package com.weldavex.utils;

import android.os.Handler;

import java.util.TimerTask;

class DownloadRunnable implements Runnable
{
	private DownloadQueue downloader;
	private Handler handler;
	private TimerTask timerTask;
	private DownloadTask task;

	// 内部类的方法可以访问外围类的对象，所以要取得外围类对象的引用
	final DownloadServices service;

	public DownloadRunnable(DownloadServices services, DownloadTask downloadTask)
	{
		this.service = services;
		// 1.实例化DownloadQueue
		downloader = new DownloadQueue();
		// 2.保存DownloadTask
		task = downloadTask;
		// 3.实例化Handler
		handler = new ProgressHandler(service, downloader);
		// 4.实例化TimerTask
		timerTask = new DownloadTimerTask(service, downloader, handler, task);
	}

	@Override
	public void run()
	{
		// 设置定时执行
		this.service.timer.schedule(timerTask, 0, 1500);
		// 开始下载
		downloader.download(task.getUrl());
	}
}
