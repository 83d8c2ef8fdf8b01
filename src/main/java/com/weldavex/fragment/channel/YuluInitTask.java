package com.weldavex.fragment.channel;

/**
 * Wraps initCollections in a Runnable so it can be posted.
 */
class YuluInitTask implements Runnable {
   final JingdianyuluFragment_ owner;

   YuluInitTask(JingdianyuluFragment_ fragment) {
      this.owner = fragment;
   }

   @Override
   public void run() {
      this.owner.initCollections();
   }
}
