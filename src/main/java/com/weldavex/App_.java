/*
 * Records the running subclass instance in a static field, then runs App's startup.
 */
package com.weldavex;

public final class App_ extends App
{

    private static App appInstance;

    @Override
    public void onCreate() {
        appInstance = this;
        init();
        super.onCreate();
    }
    

    private void init() {
    }

}
