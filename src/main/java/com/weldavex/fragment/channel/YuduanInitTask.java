package com.weldavex.fragment.channel;

/**
 * Wraps the superclass refreshList in a Runnable so it can be posted to run later.
 */
class YuduanInitTask implements Runnable {
   final JingdianyuduanFragment_ owner;

   YuduanInitTask(JingdianyuduanFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      JingdianyuduanFragment_.callSuperRefreshList(this.owner);
   }
}
