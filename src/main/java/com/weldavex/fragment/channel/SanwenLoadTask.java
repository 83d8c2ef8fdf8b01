package com.weldavex.fragment.channel;

/**
 * where and refreshing are fixed at construction, so loadFromDb later runs with those values.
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
      this.owner.loadFromDb(this.where, this.refreshing);
   }
}
