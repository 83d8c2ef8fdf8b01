package com.weldavex.fragment.channel;

/**
 * Runnable wrapper that calls the superclass refreshAdapter whenever a caller runs it.
 */
class GequReloadTask implements Runnable { final LizhigequFragment_ fragment;
	GequReloadTask(LizhigequFragment_ fragment) { this.fragment = fragment; }
	@Override public void run() { LizhigequFragment_.callSuperRefreshAdapter(fragment); }
}
