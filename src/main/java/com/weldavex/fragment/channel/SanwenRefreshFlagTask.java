package com.weldavex.fragment.channel;

/**
 * Defers the superclass showItems, using the refresh flag captured at construction.
 */
class SanwenRefreshFlagTask implements Runnable {
   final JingdiansanwenFragment_ owner;
   private final boolean refresh;

   SanwenRefreshFlagTask(JingdiansanwenFragment_ fragment, boolean refresh) {
      this.owner = fragment;
      this.refresh = refresh;
   }

   @Override
   public void run() {
      JingdiansanwenFragment_.callSuperShowItems(this.owner, this.refresh);
   }
}
