/*
 * Mutable record for one download: its URL, its notification and notification id, and the last
 * stored progress. ProgressReporter reads the URL to drop the task from the service map, and sends
 * getProgress() as the previous value next to each new percentage.
 */
package com.weldavex.utils;

import android.app.Notification;

public class DownloadTask
{
	private String url;
	private int notificationId;
	private int progress;
	private Notification notification;

	public Notification getNotification()
	{
		return notification;
	}

	public void setNotification(Notification notification)
	{
		this.notification = notification;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}
}
