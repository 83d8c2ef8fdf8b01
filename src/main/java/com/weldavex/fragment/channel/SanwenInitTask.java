package com.weldavex.fragment.channel;

/**
 * Wraps the superclass refreshList in a Runnable so it can be posted to run later.
 */
class SanwenInitTask implements Runnable {
   final JingdiansanwenFragment_ owner;

   SanwenInitTask(JingdiansanwenFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      JingdiansanwenFragment_.callSuperRefreshList(this.owner);
   }
}
