/*
 * Turns each progress check into handler messages. what 0 carries the new percent in arg1, the
 * task's stored progress in arg2 and the task in obj. what 2 reports an error and cancels polling.
 * what 1 reports completion with the file, cancels polling and removes the URL from the service's
 * downloadMap.
 */
package com.weldavex.utils;

import android.os.Message;

import java.io.File;

class ProgressReporter implements ProgressCallback
{
	final DownloadTimerTask timerTask;

	ProgressReporter(DownloadTimerTask timerTask)
	{
		this.timerTask = timerTask;
	}

	@Override
	public void onProgress(int downloadedSize, int totalSize, File file)
	{
		if (totalSize > 0)
		{
			// Widening to long keeps downloadedSize × 100 from overflowing int. For example, 512
			// of 2048 bytes gives 51200 / 2048 = 25.
			int current_progress = (int) ((long) downloadedSize * 100 / totalSize);

			// 通知handler去更新视图组件
			Message msg = timerTask.handler.obtainMessage(
					0, current_progress,
					timerTask.task.getProgress(), timerTask.task);
			msg.sendToTarget();
		} else if (totalSize == 0)
		{
			// 下载资源大小为0
			// 通知handler去更新视图组件
			Message msg = timerTask.handler.obtainMessage(
					0, 0, timerTask.task
							.getProgress(), timerTask.task);
			msg.sendToTarget();
		} else
		{
			// 出现I/O错误
			// 启动handler去更新视图组件
			timerTask.cancel();
			Message msg = timerTask.handler.obtainMessage(
					2, timerTask.task);
			msg.sendToTarget();
		}

		// 下载完毕后，通知完成并删除下载任务的映射
		if (totalSize > 0 && file != null
				&& totalSize == (int) file.length())
		{
			// 停止timer
			// 通知handler去更新视图组件
			timerTask.cancel();
			Message msg = timerTask.handler.obtainMessage(
					1, file);
			msg.sendToTarget();
			// 下载完毕后删除Map中该下载任务
			timerTask.service.downloadMap.remove(timerTask.task.getUrl());
			System.out.println("DOWN_COMPLETE ==> totalSize ==> " + totalSize);
		}
	}
}
