/*
 * Builds a notification that shows the remote_view layout, dismisses itself when tapped and opens
 * MainActivity_ with CLEAR_TOP.
 */
package com.weldavex.bean;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.weldavex.R;
import com.weldavex.activity.MainActivity_;

/**
 * 自定义通知数据对象
 */
public class NotificationBean extends Notification {

	private Context context;

	public NotificationBean(Context context, int icon, CharSequence tickerText, long when) {
		super(icon, tickerText, when);
		this.context=context;
		this.flags = Notification.FLAG_AUTO_CANCEL;
        contentView = new RemoteViews( this.context.getPackageName(),R.layout.remote_view );
        Intent intent =new Intent(this.context,MainActivity_.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every instance share one PendingIntent,
		// whose extras the latest one replaces.
		PendingIntent detailPending = PendingIntent.getActivity(this.context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentIntent = detailPending; 
	}
}
