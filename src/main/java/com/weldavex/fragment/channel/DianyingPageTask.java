package com.weldavex.fragment.channel;

/**
 * Captures loadMore so that the superclass showList later runs with this value.
 */
class DianyingPageTask implements Runnable { final LizhidianyingFragment_ fragment;
private final boolean loadMore;
	DianyingPageTask(LizhidianyingFragment_ fragment, boolean loadMore) {
this.fragment=fragment;
this.loadMore=loadMore;
}
	@Override public void run() { LizhidianyingFragment_.callSuperShowList(fragment, loadMore); }
}
