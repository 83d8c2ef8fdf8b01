/*
 * Downloads the file named by each start intent's "url" extra on a thread of its own and keeps one
 * notification per download, whose bar and percent showProgress redraws. ProgressHandler calls
 * showProgress, showDone and showFailed on the main thread. Each task stays in downloadMap under
 * its url from start until showDone or showFailed removes it. That entry is what turns away a
 * second start for the same url. When the map is empty the service stops itself.
 */
package com.weldavex.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.weldavex.R;
import com.weldavex.bean.NotificationBean;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载服务：按 intent 的 url 下载文件（notifyId 为通知编号，iconid 为通知图标），
 * 在通知栏显示进度，完成或失败时更新通知。The same url is not downloaded twice at once.
 */
public class DownloadServices extends Service
{
	// 所有下载共用的定时器，每个下载的 DownloadTimerTask 在上面查进度
	Timer timer;
	// 正在下载的任务，以 url 为键
	Map<String, DownloadTask> downloadMap;
	private NotificationManager notificationManager;

	@Override
	public void onCreate()
	{
		super.onCreate();
		timer = new Timer();
		downloadMap = new ConcurrentHashMap<String, DownloadTask>();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String url = intent == null ? null : intent.getStringExtra("url");
		// A null intent, a missing url or a url already in downloadMap is ignored, so a repeated
		// start for a running download only returns.
		if (url != null && !downloadMap.containsKey(url))
		{
			int notifyId = intent.getIntExtra("notifyId", 0);
			int iconId = intent.getIntExtra("iconid", R.drawable.ic_launcher);

			Notification notification = new NotificationBean(this, iconId, "开始下载", System.currentTimeMillis());
			notification.contentView.setImageViewResource(R.id.notify_icon, iconId);
			notification.contentView.setTextViewText(R.id.notify_name, url.substring(url.lastIndexOf('/') + 1));

			DownloadTask task = new DownloadTask();
			task.setUrl(url);
			task.setNotificationId(notifyId);
			task.setNotification(notification);
			// The task is put in the map before its thread starts, so a start for this url
			// arriving meanwhile is already turned away.
			downloadMap.put(url, task);
			showProgress(task, 0);

			new Thread(new DownloadRunnable(this, task)).start();
		}
		// If the process is killed, the system does not restart the service, so unfinished
		// downloads are not resumed.
		return START_NOT_STICKY;
	}

	void showProgress(DownloadTask task, int percent)
	{
		Notification notification = task.getNotification();
		// With max 100 the percent fills the bar directly: 37 fills 37 of 100 and shows "37%".
		notification.contentView.setProgressBar(R.id.notify_progress, 100, percent, false);
		notification.contentView.setTextViewText(R.id.notify_percent, percent + "%");
		notificationManager.notify(task.getNotificationId(), notification);
	}

	/** The notification now says so and opens the installer for the file. */
	void showDone(DownloadTask task, File file)
	{
		// Removing the task first lets stopWhenIdle see an empty map when this was the last
		// download.
		downloadMap.remove(task.getUrl());
		Notification notification = task.getNotification();
		notification.tickerText = "下载完成";
		notification.contentView.setTextViewText(R.id.notify_name, file.getName() + " 下载完成，点击安装");
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The notification id is the request code, so each download gets its own PendingIntent for
		// the installer.
		notification.contentIntent = PendingIntent.getActivity(this, task.getNotificationId(), install,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// This also posts the notification again with the new text and tap intent.
		showProgress(task, 100);
		stopWhenIdle();
	}

	void showFailed(DownloadTask task)
	{
		downloadMap.remove(task.getUrl());
		Notification notification = task.getNotification();
		notification.tickerText = "下载失败";
		notification.contentView.setTextViewText(R.id.notify_name, "下载失败，请稍后重试");
		notificationManager.notify(task.getNotificationId(), notification);
		stopWhenIdle();
	}

	private void stopWhenIdle()
	{
		if (downloadMap.isEmpty())
		{
			// When stopped, onDestroy cancels the shared timer.
			stopSelf();
		}
	}

	@Override
	public void onDestroy()
	{
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// The service is only started, never bound.
		return null;
	}
}
