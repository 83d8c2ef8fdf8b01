/*
 * A BackgroundExecutor task that runs the superclass loadFromDatabase with the url and refreshing
 * flag fixed at construction. The id, delay and serial go unchanged to BackgroundExecutor.Task,
 * which uses them for identification, delay and serial ordering.
 */
package com.weldavex.fragment.channel;

class YuluRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
   /**
    * The fields are final, so a task that runs later still uses the values it was created with.
    */
   final JingdianyuluFragment_ owner;
   private final String url;
   private final boolean refreshing;

   YuluRequestTask(JingdianyuluFragment_ fragment, String id, int delay, String serial, String url, boolean refreshing) {
      super(id, delay, serial);
      this.owner = fragment;
      this.url = url;
      this.refreshing = refreshing;
   }

   @Override
   public void execute() {
      // Any Throwable from loadFromDatabase goes to this thread's default uncaught exception handler
      // rather than being lost.
      try {
         JingdianyuluFragment_.callSuperLoadFromDatabase(this.owner, this.url, this.refreshing);
      } catch (Throwable e) {
         Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
         Thread thread = Thread.currentThread();
         handler.uncaughtException(thread, e);
      }

   }
}
