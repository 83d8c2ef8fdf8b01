/*
 * Adds view binding and thread routing around NewsDetailActivity. onCreate runs injectExtras and
 * setupLayout, and setContentView then notifies onViewChanged, which binds the views, attaches
 * click listeners and calls setupView. fetchContent and parseContent are overridden to queue work
 * on BackgroundExecutor, while onContentLoaded and showContent are posted to the main looper.
 * Because of dynamic dispatch, base fetchContent's call to onContentLoaded and base parseContent's
 * calls to showContent also land in these overrides. The static run* helpers and private super*
 * methods give the queued tasks their way back to the base behavior.
 */
package com.weldavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldavex.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and extras, then reroutes four methods. showContent and onContentLoaded are posted
 * to the main looper. parseContent and fetchContent are passed to BackgroundExecutor.execute as task objects. The
 * static run* helpers give those tasks a way back to the base implementations.
 */
public final class NewsDetailActivity_
        extends NewsDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This notifier holds the listener registered in injectAndInit and is fired by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Created during construction, it always posts to the main thread, whichever thread later
     * calls showContent or onContentLoaded.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * These package-level static bridges exist because the super* methods are private; each one
     * forwards its arguments unchanged.
     */
    static void runShowContent(NewsDetailActivity_ activity) {
        activity.superShowContent();
    }

    static void runParseContent(NewsDetailActivity_ activity, String html) {
        activity.superParseContent(html);
    }

    static void runOnContentLoaded(NewsDetailActivity_ activity, String html, boolean shouldUpdate) {
        activity.superOnContentLoaded(html, shouldUpdate);
    }

    static void runFetchContent(NewsDetailActivity_ activity, String url, boolean mweb) {
        activity.superFetchContent(url, mweb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. Extras and setupLayout run before super.onCreate. setContentView then
        // triggers onViewChanged(finder), which binds the views and calls setupView. The previous notifier is
        // put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.newsdetail);
    }

    private void injectAndInit(Bundle savedInstanceState) {
        // This runs while onViewChangedNotifier_ is the current notifier, so the listener is
        // registered on this activity's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
        setupLayout();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so any later setContentView call rebinds the views and runs
        // setupView again, which starts another load and adds another banner.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public boolean onKeyDown(
            int keyCode,
            KeyEvent event) {
        // When SdkVersionHelper.getSdkInt() is below 5, a first, non-repeated back press is routed to
        // onBackPressed.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any of these fields stays null if the layout lacks its id, which is why listeners below
        // are attached only to views that were found.
        tagView = ((TextView) finder.findViewById(R.id.cooktag));
        refreshButton = ((Button) finder.findViewById(R.id.webrefresh));
        contentView = ((TextView) finder.findViewById(R.id.wb_details));
        contentContainer = finder.findViewById(R.id.contentContainer);
        noNetLayout = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));
        titleView = ((TextView) finder.findViewById(R.id.cooktitle));
        refreshLayout = ((SwipeRefreshLayout) finder.findViewById(R.id.newsdetail_container));
        adLayout = ((RelativeLayout) finder.findViewById(R.id.adLayout));
        backImage = ((ImageView) finder.findViewById(R.id.iv_back));
        listButton = ((Button) finder.findViewById(R.id.btnlist));
        collectButton = ((Button) finder.findViewById(R.id.btn_collect));
        contentScroll = ((ScrollView) finder.findViewById(R.id.contentsScroll));

        if (backImage != null) {
            backImage.setOnClickListener(new NewsDetailCloseClickListener(this));
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(new NewsDetailReloadClickListener(this));
        }
        if (listButton != null) {
            listButton.setOnClickListener(new NewsDetailClickListenerView(this));
        }
        if (collectButton != null) {
            collectButton.setOnClickListener(new NewsDetailCollectClickListener(this));
        }
        // setupView runs last because it uses the views and listeners bound above.
        setupView();

    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // "mweb" is read only when it is present; otherwise mWeb keeps its current value.
        if (extras_ != null) {

            if (extras_.containsKey("mweb")) {
                mWeb = extras_.getBoolean("mweb");
            }

        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only "mweb" is re-read for a new intent; newsModel is not reloaded.
        injectExtras();
    }

    @Override
    public void showContent() {
        // Returns at once; the base rendering runs later on the main thread, in post order.
        mainHandler.post(new NewsDetailTaskRunnable(this));
    }

    @Override
    public void onContentLoaded(String html, boolean shouldUpdate) {
        mainHandler.post(new NewsDetailLoadRunnableUrl(this, html, shouldUpdate));
    }

    @Override
    public void parseContent(String html) {
        // The task carries html to the base extraction, which then runs off the main thread.
        BackgroundExecutor.execute(new NewsDetailTask(this, "", 0, "", html));
    }

    @Override
    public void fetchContent(String url, boolean mWeb) {
        // The parameter shadows the mWeb field; the argument is what gets passed to the task.
        BackgroundExecutor.execute(new NewsDetailTaskWithFlag(this, "", 0, "", url, mWeb));
    }

    private void superShowContent() {
        super.showContent();
    }

    private void superParseContent(String html) {
        super.parseContent(html);
    }

    private void superOnContentLoaded(String html, boolean shouldUpdate) {
        super.onContentLoaded(html, shouldUpdate);
    }

    private void superFetchContent(String url, boolean mweb) {
        super.fetchContent(url, mweb);
    }

}
