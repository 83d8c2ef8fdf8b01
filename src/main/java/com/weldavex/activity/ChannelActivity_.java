/*
 * Wires the channel screen the same way as the about screen. A notifier is active during the base
 * onCreate, and setting the channel layout triggers onViewChanged, which finds the back button and
 * ad container, hooks the back listener and calls setupLayout. reloadChannels is sent to the main
 * thread through a Handler and fetchChannels to BackgroundExecutor. The posted objects call back
 * through the static helpers to reach the ChannelActivity versions.
 */
package com.weldavex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChannelActivity_ extends ChannelActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * calls reloadChannels.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    // Let the posted runnable and background task reach the superclass implementations.
    static void callSuperReloadChannels(ChannelActivity_ activity) {
        activity.superReloadChannels();
    }

    static void callSuperFetchChannels(ChannelActivity_ activity) {
        activity.superFetchChannels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        OnViewChangedNotifier _activityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_activityHelper);
        setContentView(com.weldavex.R.layout.channel);
    }
    

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }
    

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        activityHelper.notifyViewChanged((HasViews) this);
    }
    

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        activityHelper.notifyViewChanged((HasViews) this);
    }
    

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        activityHelper.notifyViewChanged((HasViews) this);
    }
    

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK below 5, the back key is sent to onBackPressed, as on the about screen.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    

    @Override
    public void onViewChanged(HasViews viewFinder) {
        backButton = ((ImageView) viewFinder.findViewById(com.weldavex.R.id.iv_back));
        adLayout = ((RelativeLayout) viewFinder.findViewById(com.weldavex.R.id.adLayout));
        if (backButton!= null) {
            backButton.setOnClickListener(new ChannelClickListener(this));
        }
        setupLayout();
    }
    

    @Override
    public void reloadChannels() {
        // Returns at once; the ChannelInitRunnable runs later on the main thread.
        handler.post(new ChannelInitRunnable(this));
    }
    

    /**
     * Returns before the superclass fetch runs, since BackgroundExecutor runs the task on another
     * thread.
     */
    @Override
    public void fetchChannels() {
        // Hands a ChannelLoadTask built with "", 0 and "" to BackgroundExecutor.execute.
        BackgroundExecutor.execute(new ChannelLoadTask(this, "", 0, ""));
    }


    /**
     * These private bridges let the static callSuper helpers reach ChannelActivity's methods
     * rather than these overrides, which would only post or queue the work again.
     */
    private void superReloadChannels() {
        super.reloadChannels();
    }

    private void superFetchChannels() {
        super.fetchChannels();
    }

}
