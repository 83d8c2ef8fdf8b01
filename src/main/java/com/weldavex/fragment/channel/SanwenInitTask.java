package com.weldavex.fragment.channel;

/**
 * Wraps initLists in a Runnable so it can be posted to run later.
 */
class SanwenInitTask implements Runnable {
   final JingdiansanwenFragment_ owner;

   SanwenInitTask(JingdiansanwenFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      this.owner.initLists();
   }
}
