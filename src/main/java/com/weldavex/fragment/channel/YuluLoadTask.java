package com.weldavex.fragment.channel;

/**
 * where and refreshing are captured now and used when the superclass loadPage runs.
 */
class YuluLoadTask implements Runnable {
   final JingdianyuluFragment_ owner;
   private final String where;
   private final boolean refreshing;

   YuluLoadTask(JingdianyuluFragment_ fragment, String where, boolean refreshing) {
      this.owner = fragment;
      this.where = where;
      this.refreshing = refreshing;
   }

   @Override
   public void run() {
      JingdianyuluFragment_.callSuperLoadPage(this.owner, this.where, this.refreshing);
   }
}
