package com.weldavex.fragment.channel;

/**
 * Runnable wrapper that calls reloadData whenever a caller runs it.
 */
class GequReloadTask implements Runnable { final LizhigequFragment_ fragment;
	GequReloadTask(LizhigequFragment_ fragment) { this.fragment = fragment; }
	@Override public void run() { fragment.reloadData(); }
}
