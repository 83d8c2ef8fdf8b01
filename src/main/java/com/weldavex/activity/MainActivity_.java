/*
 * Extends the main activity to wire up its views and threads. onCreate swaps in its own view
 * notifier, so setContentView triggers onViewChanged, which binds the views, attaches the tab and
 * exit click listeners and calls setupLayout. Intent extras fill updateUrl and downloadUrl before
 * the layout is set. checkUpdate runs on a background executor and handleUpdateAction is posted to
 * the main looper, and each ends in the superclass version through static helpers.
 */
package com.weldavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ 
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier mInjectNotify = new OnViewChangedNotifier();
    
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
     */
    private Handler _handler = new Handler(Looper.getMainLooper());
    

    @Override
    public void onCreate(Bundle savedInstance) {
        // replaceNotifier returns the previous notifier, which is restored after super.onCreate so
        // the listener registration applies only to this activity.
        final OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(mInjectNotify);
        this.setupInjection(savedInstance);
        super.onCreate(savedInstance);
        OnViewChangedNotifier.replaceNotifier(old);
        // This call fires onViewChanged and so setupLayout. That means setupLayout runs after the
        // layout is inflated and after the extras are injected.
        this.setContentView(R.layout.main);
    }

    private void setupInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.injectExtras();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        mInjectNotify.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        mInjectNotify.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mInjectNotify.notifyViewChanged((HasViews) this);
    }
    
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Below SDK 5, a first back press calls onBackPressed. The event still reaches
        // MainActivity.onKeyDown, which toggles the exit panel.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && e.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, e);
    }
    

    @Override
    public void onViewChanged(HasViews view) {
        // A missing id leaves its field null. Listeners are attached only to non-null views, but
        // setupLayout still uses menu0Label without a check.
        menu0Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_0)));
        menu2Label = ((TextView)(view.findViewById(R.id.tv_menu_2)));
        menu3Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_3)));
        exitCancelButton = ((Button)(view.findViewById(R.id.exitCancelButton)));
        menu2Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_2)));
        menu3Label = ((TextView)(view.findViewById(R.id.tv_menu_3)));
        exitDialogLayout = ((LinearLayout)(view.findViewById(R.id.exitDialog)));
        menu1Label = ((TextView)(view.findViewById(R.id.tv_menu_1)));
        menu0Label = ((TextView)(view.findViewById(R.id.tv_menu_0)));
        exitConfirmButton = ((Button)(view.findViewById(R.id.exitConfirmButton)));
        menu1Layout = ((RelativeLayout)(view.findViewById(R.id.ll_menu_1)));
        if(menu3Layout != null) {
            menu3Layout.setOnClickListener(new UserTabClickListener(this));
        }
        if(menu1Layout != null) {
            menu1Layout.setOnClickListener(new ClassifyTabClickListener(this));
        }
        if(menu2Layout != null) {
            menu2Layout.setOnClickListener(new HomeTabClickListener(this));
        }
        if(exitConfirmButton != null) {
            exitConfirmButton.setOnClickListener(new ExitAppClickListener(this));
        }
        if(exitCancelButton != null) {
            exitCancelButton.setOnClickListener(new HideExitDialogClickListener(this));
        }
        if(menu0Layout != null) {
            menu0Layout.setOnClickListener(new InfoTabClickListener(this));
        }
        // Runs last so that every field setupLayout reads is already assigned.
        this.setupLayout();
    }

    /**
     * Only keys that are present overwrite the fields, and absent keys keep the empty-string
     * defaults.
     */
    private void injectExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("updateurl")) {
                updateUrl = extras.getString("updateurl");
            }
            if (extras.containsKey("downloadurl")) {
                downloadUrl = extras.getString("downloadurl");
            }
        }
    }

    @Override
    public void setIntent(Intent i) {
        super.setIntent(i);
        // A replacement intent re-injects the extras, so its URLs replace the earlier ones.
        this.injectExtras();
    }

    // Runs on the main thread
    @Override
    public void handleUpdateAction(int updateActionFlag) {
        // Returns at once, and the flag travels inside the runnable.
        _handler.post(new MainActivityIndexRunnable(this, updateActionFlag));
    }

    // Runs as a background task
    @Override
    public void checkUpdate() {
        // Moves the network fetch off the UI thread. The handleUpdateAction it triggers is routed
        // back to the main thread by the override above.
        BackgroundExecutor.execute(new MainActivityTask(this, "", 0, ""));
    }

    // Let the posted runnable and background task reach the superclass implementations.
    static void callSuperCheckUpdate(MainActivity_ activity) {
        activity.superCheckUpdate();
    }

    static void callSuperHandleUpdateAction(MainActivity_ activity, int updateActionFlag) {
        activity.superHandleUpdateAction(updateActionFlag);
    }

    private void superCheckUpdate() {
        super.checkUpdate();
    }

    private void superHandleUpdateAction(int updateActionFlag) {
        super.handleUpdateAction(updateActionFlag);
    }
}
