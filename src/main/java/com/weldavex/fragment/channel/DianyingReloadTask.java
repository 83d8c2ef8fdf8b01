package com.weldavex.fragment.channel;

/**
 * Runnable wrapper that calls the superclass refreshAdapter whenever a caller runs it.
 */
class DianyingReloadTask implements Runnable { final LizhidianyingFragment_ fragment;
	DianyingReloadTask(LizhidianyingFragment_ fragment) { this.fragment = fragment; }
	@Override public void run() { LizhidianyingFragment_.callSuperRefreshAdapter(fragment); }
}
