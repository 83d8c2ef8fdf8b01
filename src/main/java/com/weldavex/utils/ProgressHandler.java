package com.weldavex.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

/**
 * Takes ProgressReporter's messages on the main thread: what 0 progress (arg1 percent, arg2 the
 * task's previous percent, obj the task), what 1 done (obj the file), what 2 I/O error (obj the
 * task).
 */
class ProgressHandler extends Handler
{
	private final DownloadServices service;
	private final DownloadQueue downloader;
	// 完成消息只带文件，任务取自之前的进度消息
	private DownloadTask task;

	ProgressHandler(DownloadServices service, DownloadQueue downloader)
	{
		super(Looper.getMainLooper());
		this.service = service;
		this.downloader = downloader;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			task = (DownloadTask) msg.obj;
			// 进度有变化才刷新通知
			if (msg.arg1 != msg.arg2)
			{
				task.setProgress(msg.arg1);
				service.showProgress(task, msg.arg1);
			}
			break;
		case 1:
			task.setProgress(100);
			service.showDone(task, (File) msg.obj);
			break;
		case 2:
			task = (DownloadTask) msg.obj;
			// 不留下载了一半的文件
			File file = downloader.getFile();
			if (file != null)
			{
				file.delete();
			}
			service.showFailed(task);
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
