package com.weldavex.fragment.channel;

/**
 * where and refreshing are captured now and used when the superclass onPageLoaded runs.
 */
class YuduanLoadTask implements Runnable {
   final JingdianyuduanFragment_ owner;
   private final String where;
   private final boolean refreshing;

   YuduanLoadTask(JingdianyuduanFragment_ fragment, String where, boolean refreshing) {
      this.owner = fragment;
      this.where = where;
      this.refreshing = refreshing;
   }

   @Override
   public void run() {
      JingdianyuduanFragment_.callSuperOnPageLoaded(this.owner, this.where, this.refreshing);
   }
}
