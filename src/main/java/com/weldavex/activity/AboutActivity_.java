/*
 * Wires the about screen. Before the base onCreate runs, it registers itself to be told when
 * content is set and reads the "name" extra into pageName. Setting the layout fires onViewChanged,
 * which looks up the views, hooks the back button and calls setupLayout, so view lookup and ad
 * loading both happen inside setContentView. Each setContentView overload notifies the same
 * listener.
 */
package com.weldavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // This activity's notifier is swapped in only while init_ and the base onCreate run, so
        // the registration in init_ lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier _activityHelper = OnViewChangedNotifier.replaceNotifier(activityHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_activityHelper);
        setContentView(com.weldavex.R.layout.layout_about);
    }
    

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectExtras();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, which do not route the back key to onBackPressed, a first back
        // press is mapped to it by hand; the key still reaches the base handler.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        titleView = ((TextView) viewFinder.findViewById(com.weldavex.R.id.tv_top_title));
        adLayout = ((RelativeLayout) viewFinder.findViewById(com.weldavex.R.id.adLayout));
        contentView = ((TextView) viewFinder.findViewById(com.weldavex.R.id.about));
        backButton = ((ImageView) viewFinder.findViewById(com.weldavex.R.id.iv_back));
        if (backButton!= null) {
            backButton.setOnClickListener(new AboutClickListener(this));
        }
        // Runs only after all four views are assigned, because setupLayout needs titleView,
        // contentView and adLayout.
        setupLayout();
    }
    

    private void injectExtras(){
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("name")) {
                pageName = extras_.getString("name");
            }
        }
    }
    

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a new intent can change pageName; the screen already shown is not
        // rebuilt.
        injectExtras();
    }

}
