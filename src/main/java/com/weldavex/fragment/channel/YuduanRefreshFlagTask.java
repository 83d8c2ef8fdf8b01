package com.weldavex.fragment.channel;

/**
 * Defers the superclass showItems with the refresh flag captured at construction.
 */
class YuduanRefreshFlagTask implements Runnable {
   final JingdianyuduanFragment_ owner;
   private final boolean refresh;

   YuduanRefreshFlagTask(JingdianyuduanFragment_ fragment, boolean refresh) {
      this.owner = fragment;
      this.refresh = refresh;
   }

   @Override
   public void run() {
      JingdianyuduanFragment_.callSuperShowItems(this.owner, this.refresh);
   }
}
