package com.weldavex.fragment.channel;

/**
 * Runnable wrapper that calls the superclass notifyDataChanged whenever a caller runs it.
 */
class ChuangyeReloadTask implements Runnable { final LizhichuangyeFragment_ fragment;
	ChuangyeReloadTask(LizhichuangyeFragment_ fragment) { this.fragment = fragment; }
	@Override public void run() { LizhichuangyeFragment_.callSuperNotifyDataChanged(fragment); }
}
