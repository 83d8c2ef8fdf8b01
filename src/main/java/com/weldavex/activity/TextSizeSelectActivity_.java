/*
 * Extends TextSizeSelectActivity to bind its six views from the text size layout and attach their
 * click listeners. onCreate swaps in this class's view notifier so that initInjector registers the
 * activity with it, runs the parent's onCreate, restores the previous notifier and then sets the
 * content view. Setting the content view notifies viewHelper, which calls onViewChanged. That
 * looks up the views, attaches a listener to each one found and finally calls setupLayout, so the
 * banner loads only once adLayout is bound.
 */
package com.weldavex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldavex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextSizeSelectActivity_
    extends TextSizeSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Gathers the listeners registered during onCreate; every setContentView overload notifies it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back only after the parent's onCreate, so only
        // registrations made in between reach viewHelper.
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        setContentView(R.layout.activity_textsizeselect);
    }

    private void initInjector(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On SDK versions below 5 a first back press (repeat count 0) goes to onBackPressed, and
        // the event still reaches the parent.
        if(SdkVersionHelper.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public View findViewById(int id)
    {
        return super.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // A lookup returns null for an id missing from the layout, and each listener is attached
        // only to a view that was found.
        verybigButton = (LinearLayout)viewfinder.findViewById(R.id.Textsize_verybig);
        normalButton = (LinearLayout)viewfinder.findViewById(R.id.Textsize_normal);
        adLayout = (RelativeLayout)viewfinder.findViewById(R.id.adLayout);
        backButton = (ImageView)viewfinder.findViewById(R.id.iv_back);
        middleButton = (LinearLayout)viewfinder.findViewById(R.id.Textsize_middle);
        bigButton = (LinearLayout)viewfinder.findViewById(R.id.Textsize_big);
        if(backButton != null)
            backButton.setOnClickListener(new TextSizeBackClickListener(this));
        if(middleButton != null)
            middleButton.setOnClickListener(new TextSizeSaveClickListener(this));
        if(verybigButton != null)
            verybigButton.setOnClickListener(new TextSizeClickListener(this));
        if(normalButton != null)
            normalButton.setOnClickListener(new TextSizeResetClickListener(this));
        if(bigButton != null)
            bigButton.setOnClickListener(new TextSizeConfirmClickListener(this));
        setupLayout();
    }
}
