/*
 * Extends InfoFragment with view binding and broadcast handling. onCreate registers this object
 * for view-change callbacks, runs initialize (adapter, receiver filters, initData) and then
 * registers two receivers with the activity. onViewCreated calls onViewChanged, which binds the
 * layout views to the inherited fields, adds click listeners and calls setupViews. onDestroy
 * unregisters both receivers, matching the registrations made in onCreate.
 */
package com.weldavex.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.adapter.NewsAdapterFactory;
import com.weldavex.widget.ColumnHorizontalScrollView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InfoFragment_
    extends InfoFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier holder_ = new OnViewChangedNotifier();
    private final IntentFilter userUpdateFilter_ = new IntentFilter();
    /**
     * Receives "UserFragment.ACTION_UPDATE" broadcasts once onCreate registers it.
     */
    private final BroadcastReceiver userUpdateReceiver_ = new InfoActionReceiver(this) ;
    private final IntentFilter channelUpdateFilter_ = new IntentFilter();
    /**
     * Receives "ChannelActivity.ACTION_UPDATE" broadcasts once onCreate registers it.
     */
    private final BroadcastReceiver channelUpdateReceiver_ = new InfoRefreshReceiver(this) ;
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes holder_ the current notifier, so that the registration in initialize lands on
        // holder_; the previous notifier is put back at the end.
        OnViewChangedNotifier previousHolder_ = OnViewChangedNotifier.replaceNotifier(holder_);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The filters get their actions in initialize, which has already run, so the receivers are
        // registered with their actions in place.
        getActivity().registerReceiver(userUpdateReceiver_, userUpdateFilter_);
        getActivity().registerReceiver(channelUpdateReceiver_, channelUpdateFilter_);
        OnViewChangedNotifier.replaceNotifier(previousHolder_);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return (rootView_ == null)?null:rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the superclass supplies no view, the infolist layout is inflated instead.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.infolist, container, false);
        }
        return rootView_;
    }

    /**
     * Runs before super.onCreate, so the adapter and collections exist before any later lifecycle
     * step.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        channelAdapter = NewsAdapterFactory.create(getActivity());
        userUpdateFilter_.addAction("UserFragment.ACTION_UPDATE");
        channelUpdateFilter_.addAction("ChannelActivity.ACTION_UPDATE");
        initData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, now that the root view exists for findViewById.
        holder_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.shadeRight = ((ImageView) finder.findViewById(R.id.shade_right));
        this.shadeLeft = ((ImageView) finder.findViewById(R.id.shade_left));
        this.moreColumnsButton = ((ImageView) finder.findViewById(R.id.button_more_columns));
        this.fragmentPager = ((ViewPager) finder.findViewById(R.id.fragmentPager));
        this.moreColumnsContainer = ((LinearLayout) finder.findViewById(R.id.ll_more_columns));
        this.refreshButton = ((Button) finder.findViewById(R.id.webrefresh));
        this.titleTextView = ((TextView) finder.findViewById(R.id.tv_top_title));
        this.collectImage = ((ImageView) finder.findViewById(R.id.iv_collect));
        this.noNetLayout = ((RelativeLayout) finder.findViewById(R.id.rl_nonet));
        this.columnLinearLayout = ((LinearLayout) finder.findViewById(R.id.ll_column));
        this.columnScrollView = ((ColumnHorizontalScrollView) finder.findViewById(R.id.mColumnHorizontalScrollView));
        this.columnRelativeLayout = ((RelativeLayout) finder.findViewById(R.id.rl_column));
        this.columnRadioGroup = ((LinearLayout) finder.findViewById(R.id.mRadioGroup_content));
        // Each listener is added only if the view is present in the layout.
        if (titleTextView != null) {
            titleTextView.setOnClickListener(new InfoActionClickListener(this));
        }
        if (moreColumnsButton != null) {
            moreColumnsButton.setOnClickListener(new InfoViewClickListener(this));
        }
        if (collectImage != null) {
            collectImage.setOnClickListener(new InfoFavoriteClickListener(this));
        }
        // Runs only after all views are bound, because buildColumnTabs and setupViewPager use
        // columnRadioGroup, columnScrollView and fragmentPager.
        setupViews();
    }

    @Override
    public void onDestroy() {
        // Unregisters the two receivers registered in onCreate; leaving them registered would leak
        // them on the activity.
        getActivity().unregisterReceiver(userUpdateReceiver_);
        getActivity().unregisterReceiver(channelUpdateReceiver_);
        super.onDestroy();
    }

}
