/*
 * A BackgroundExecutor task that runs the superclass fetchPage with a url, two flags and
 * name-value pairs captured at construction. A delayed or serially ordered run therefore uses the
 * arguments from when the task was queued. The id, delay and serial go unchanged to
 * BackgroundExecutor.Task.
 */
package com.weldavex.fragment.channel;

import org.apache.http.NameValuePair;

class YuduanParamRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
   final JingdianyuduanFragment_ owner;
   private final String url;
   private final boolean refreshing;
   private final boolean firstLoad;
   /**
    * Only the array reference is stored, so changes to the caller's array before the task runs are
    * seen by fetchPage.
    */
   private final NameValuePair[] nameValuePairs;

   YuduanParamRequestTask(JingdianyuduanFragment_ fragment, String id, int delay, String serial, String url, boolean refreshing, boolean firstLoad, NameValuePair[] nameValuePairs) {
      super(id, delay, serial);
      this.owner = fragment;
      this.url = url;
      this.refreshing = refreshing;
      this.firstLoad = firstLoad;
      this.nameValuePairs = nameValuePairs;
   }

   @Override
   public void execute() {
      // All four values are fixed at construction. Any Throwable from fetchPage goes to
      // this thread's default uncaught exception handler.
      try {
         JingdianyuduanFragment_.callSuperFetchPage(this.owner, this.url, this.refreshing, this.firstLoad, this.nameValuePairs);
      } catch (Throwable e) {
         Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
         Thread thread = Thread.currentThread();
         handler.uncaughtException(thread, e);
      }

   }
}
