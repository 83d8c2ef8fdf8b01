/*
 * Broadcast receiver for WelcomeActivity. An "action" extra of "fail" hands off to MainActivity_
 * in offline mode and finishes the splash screen, if canJump still allows a hand-off. Other values
 * are ignored.
 */
package com.weldavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class WelcomeUpdateReceiver extends BroadcastReceiver{

	final WelcomeActivity activity;
	
	public WelcomeUpdateReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle action = intent.getExtras();
		// If the intent has no extras bundle, this call throws outside the try. A missing "action"
		// string instead fails at equals and is caught below.
		String flag = action.getString("action");
		try {
			if(flag.equals("fail")){//网络问题
				if(activity.canJump){
					Intent intent2 = new Intent(activity, MainActivity_.class);
					Toast.makeText(activity, "网络数据获取失败，请检查连接", Toast.LENGTH_LONG).show();
					intent2.putExtra("hasnet", false);
					intent2.putExtra("updateurl", "");
					intent2.putExtra("downloadurl", "");
					activity.startActivity(intent2);
					activity.finish();
					activity. canJump=false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
