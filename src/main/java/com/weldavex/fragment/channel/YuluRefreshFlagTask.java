package com.weldavex.fragment.channel;

/**
 * Defers showItems with the captured refresh flag.
 */
class YuluRefreshFlagTask implements Runnable {
   final JingdianyuluFragment_ owner;
   private final boolean refresh;

   YuluRefreshFlagTask(JingdianyuluFragment_ fragment, boolean refresh) {
      this.owner = fragment;
      this.refresh = refresh;
   }

   @Override
   public void run() {
      this.owner.showItems(this.refresh);
   }
}
