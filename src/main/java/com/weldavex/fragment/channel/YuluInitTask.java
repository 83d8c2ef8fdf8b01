package com.weldavex.fragment.channel;

/**
 * Wraps the superclass notifyDataChanged in a Runnable so it can be posted.
 */
class YuluInitTask implements Runnable {
   final JingdianyuluFragment_ owner;

   YuluInitTask(JingdianyuluFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      JingdianyuluFragment_.callSuperNotifyDataChanged(this.owner);
   }
}
