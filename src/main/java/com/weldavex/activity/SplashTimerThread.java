package com.weldavex.activity;

import android.content.Intent;

/**
 * Ends the splash wait: when no ad callback has moved on to the main screen within the wait,
 * it broadcasts WelcomeActivity.ACTION_UPDATE with action "fail", and WelcomeUpdateReceiver goes
 * on as offline.
 */
class SplashTimerThread extends Thread {
	static final long WAIT = 6000;

	final WelcomeActivity activity;

	SplashTimerThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(WAIT);
		} catch (InterruptedException e) {
			return;
		}
		if (activity.canJump) {
			Intent intent = new Intent("WelcomeActivity.ACTION_UPDATE");
			intent.putExtra("action", "fail");
			activity.sendBroadcast(intent);
		}
	}
}
