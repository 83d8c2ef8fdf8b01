/*
 * Leaves the welcome screen when a message arrives. A what of 0 opens MainActivity_ with hasnet
 * true plus the activity's updateCheck and downloadUrl. A what of -1 shows a long failure toast
 * and opens it with hasnet false and empty URLs. Either way the welcome activity finishes and
 * canJump turns false, so later messages do nothing while it stays false. Any other what value is
 * ignored.
 */
package com.weldavex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

@SuppressLint("HandlerLeak")
class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity parm) {
        activity = parm;
    }

	@Override
	public void handleMessage(Message msg) {
		// 正确获取到数据，跳转到主页面；canJump保证只跳转一次
		if (msg.what == 0) {
			if (activity.canJump) {
				Intent mainIntent = new Intent(activity, MainActivity_.class);
				mainIntent.putExtra("hasnet", true);
				mainIntent.putExtra("updateurl", activity.updateCheck);
				mainIntent.putExtra("downloadurl", activity.downloadUrl);
				activity.startActivity(mainIntent);
				activity.finish();
				activity.canJump = false;
			}
		}
		// 获取失败，跳转到主界面
		else if (msg.what == -1) {
			if (activity.canJump) {
				Toast.makeText(activity, "网络数据获取失败，请检查连接", Toast.LENGTH_LONG).show();
				Intent mainIntent = new Intent(activity, MainActivity_.class);
				mainIntent.putExtra("hasnet", false);
				mainIntent.putExtra("updateurl", "");
				mainIntent.putExtra("downloadurl", "");
				activity.startActivity(mainIntent);
				activity.finish();
				activity.canJump = false;
			}
		}
	}
}
