package com.weldavex.fragment.channel;

/**
 * where and refreshing are fixed at construction, so the superclass onPageLoaded later runs with those values.
 */
class SanwenLoadTask implements Runnable {
   final JingdiansanwenFragment_ owner;
   private final String where;
   private final boolean refreshing;

   SanwenLoadTask(JingdiansanwenFragment_ fragment, String where, boolean refreshing) {
      this.owner = fragment;
      this.where = where;
      this.refreshing = refreshing;
   }

   @Override
   public void run() {
      JingdiansanwenFragment_.callSuperOnPageLoaded(this.owner, this.where, this.refreshing);
   }
}
