/*
 * Holds only the generated fragment subclass and a final flag. run makes one static call with them
 * and keeps no other state.
 */
package com.weldavex.fragment.channel;

/**
 * Defers the superclass applyPageResults with the captured refresh flag.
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
      JingdianyuluFragment_.callSuperApplyPageResults(this.owner, this.refresh);
   }
}
