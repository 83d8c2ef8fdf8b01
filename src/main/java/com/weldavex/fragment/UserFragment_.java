/*
 * Concrete fragment that connects UserFragment to its layout: onCreate registers this instance for
 * view callbacks and loads preferences, and onCreateView inflates activity_more unless the parent
 * supplies a view. onViewCreated triggers onViewChanged, which binds the view fields by resource
 * id, attaches click listeners and calls refreshSettingsView. It also overrides onCacheCleared and
 * startUpdateDownload to run them on the main thread, so worker threads can call them directly.
 */
package com.weldavex.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.widget.SwitchView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserFragment_
    extends UserFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Null until onCreateView runs, so findViewById returns null before that.
     */
    private View rootView;
    /**
     * Per-instance notifier that collects this fragment as a listener during onCreate and is fired
     * once the views exist.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    // Let the runnables of this package reach the superclass implementations.
    static void callSuperOnCacheCleared(UserFragment_ fragment) {
        fragment.superOnCacheCleared();
    }

    static void callSuperStartUpdateDownload(UserFragment_ fragment) {
        fragment.superStartUpdateDownload();
    }

    /**
     * super bypasses the posting override below and runs the body directly on the calling thread.
     */
    private void superOnCacheCleared() {
        super.onCacheCleared();
    }

    private void superStartUpdateDownload() {
        super.startUpdateDownload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous global notifier; swapping in viewFinder around
        // initialize makes the registration land here, and restoring it afterwards leaves the
        // outer scope as it was.
        OnViewChangedNotifier originScope = OnViewChangedNotifier.replaceNotifier(viewFinder);
        // Preferences and loadingDialog are loaded before super.onCreate runs.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originScope);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView there is no root, so every lookup yields null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A null view from the superclass falls back to inflating activity_more without attaching
        // it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_more, container, false);
        }
        return rootView;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadPreferences();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the finder, so lookups go through rootView.
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        praiseLayout = ((LinearLayout) finder.findViewById(R.id.More_list_praise));
        aboutLayout = ((LinearLayout) finder.findViewById(R.id.More_list_about));
        textSizeLayout = ((LinearLayout) finder.findViewById(R.id.More_list_textsize));
        weixinLayout = ((LinearLayout) finder.findViewById(R.id.More_list_tuijianweixin));
        cookImage = ((ImageView) finder.findViewById(R.id.More_list_cook));
        helpLayout = ((LinearLayout) finder.findViewById(R.id.More_list_help));
        clearCacheLayout = ((LinearLayout) finder.findViewById(R.id.More_clear_cache));
        myAppLayout = ((LinearLayout) finder.findViewById(R.id.my_app));
        newVersionText = ((TextView) finder.findViewById(R.id.More_list_version));
        imageLoadSwitch = ((SwitchView) finder.findViewById(R.id.img_load_state));
        hexImage = ((ImageView) finder.findViewById(R.id.More_list_hex));
        dataLoadSwitch = ((SwitchView) finder.findViewById(R.id.data_load_state));
        collectLayout = ((LinearLayout) finder.findViewById(R.id.More_list_collect));
        smileImage = ((ImageView) finder.findViewById(R.id.More_list_smile));
        versionUpdateLayout = ((RelativeLayout) finder.findViewById(R.id.More_version_update));
        cacheSizeText = ((TextView) finder.findViewById(R.id.More_cache_size));
        // Listeners are attached only to views found in the layout; a missing id leaves its field
        // null and its action unreachable.
        if (collectLayout!= null) {
            collectLayout.setOnClickListener(new UserCollectListClickListener(this));
        }
        if (aboutLayout!= null) {
            aboutLayout.setOnClickListener(new UserAboutClickListener(this));
        }
        if (smileImage!= null) {
            smileImage.setOnClickListener(new UserSmileDownloadClickListener(this));
        }
        if (clearCacheLayout!= null) {
            clearCacheLayout.setOnClickListener(new UserClearCacheClickListener(this));
        }
        if (versionUpdateLayout!= null) {
            versionUpdateLayout.setOnClickListener(new UserCheckUpdateClickListener(this));
        }
        if (cookImage!= null) {
            cookImage.setOnClickListener(new UserCookDownloadClickListener(this));
        }
        if (hexImage!= null) {
            hexImage.setOnClickListener(new UserHexDownloadClickListener(this));
        }
        if (praiseLayout!= null) {
            praiseLayout.setOnClickListener(new UserRateClickListener(this));
        }
        if (textSizeLayout!= null) {
            textSizeLayout.setOnClickListener(new UserTextSizeClickListener(this));
        }
        if (weixinLayout!= null) {
            weixinLayout.setOnClickListener(new UserShareClickListener(this));
        }
        if (helpLayout!= null) {
            helpLayout.setOnClickListener(new UserHelpClickListener(this));
        }
        // Runs last, after all fields are bound, because it writes to the views and attaches the
        // switch listeners.
        refreshSettingsView();
    }

    // 在主线程中执行
    @Override
    public void onCacheCleared() {
        // Posting also means the call returns at once and the body runs later, after any work
        // already queued on the main thread.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                UserFragment_.super.onCacheCleared();
            }
        });
    }

    // 在主线程中执行
    @Override
    public void startUpdateDownload() {
        // Reached from the update dialog's button; once run on the main thread, the body shows a
        // toast, starts the download service and hides the label.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                UserFragment_.super.startUpdateDownload();
            }
        });
    }

}
