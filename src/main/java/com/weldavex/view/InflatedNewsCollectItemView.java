/*
 * Inflates the collected-news item layout into this view and binds its widgets into the
 * NewsCollectItemView fields. The constructor registers the view with its own notifier. create
 * then calls onFinishInflate, which inflates the layout a single time and fires that notifier, so
 * onViewChanged can find each widget by id. Only the collect button gets a click listener, and it
 * routes to uncollect.
 */
package com.weldavex.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;

public final class InflatedNewsCollectItemView extends NewsCollectItemView
        implements org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that repeated calls neither inflate the layout again nor
     * rebind the fields.
     */
    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    // Android 15's final View.findViewById can't implement HasViews, so a wrapper does.
    private final org.androidannotations.api.view.HasViews views_ = new org.androidannotations.api.view.HasViews() {
        public View findViewById(int id) { return InflatedNewsCollectItemView.this.findViewById(id); }
    };

    public InflatedNewsCollectItemView(Context context) {
        super(context);
        setupInjection();
    }

    /**
     * The returned view is fully bound; a view made with the bare constructor has null widget
     * fields until onFinishInflate runs.
     */
    public static NewsCollectItemView create(Context context) {
        InflatedNewsCollectItemView instance = new InflatedNewsCollectItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            View.inflate(getContext(), R.layout.item_new_coll, this);
            injector_.notifyViewChanged(views_);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // Swaps injector_ in as the current notifier just for the registration call, then restores
        // the previous notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        View view;

        view = finder.findViewById(R.id.item_image_1);
        this.imageView1 = ((ImageView) view);
        view = finder.findViewById(R.id.btncollect);
        this.collectButton = ((Button) view);
        view = finder.findViewById(R.id.item_abstract);
        this.abstractView = ((TextView) view);
        view = finder.findViewById(R.id.item_date);
        this.dateView = ((TextView) view);
        view = finder.findViewById(R.id.item_title);
        this.titleView = ((TextView) view);
        view = finder.findViewById(R.id.article_top_layout);
        this.topLayout = ((RelativeLayout) view);
        view = finder.findViewById(R.id.item_image_2);
        this.imageView2 = ((ImageView) view);
        // The title used in the three-image layout gets its own TextView, separate from
        // item_abstract, so the abstract set in setModle and the title set in setImages go to
        // different widgets.
        view = finder.findViewById(R.id.item_abstract_image);
        this.imageAbstractView = ((TextView) view);
        view = finder.findViewById(R.id.item_image_0);
        this.imageView0 = ((ImageView) view);
        view = finder.findViewById(R.id.left_image);
        this.imageView = ((ImageView) view);
        view = finder.findViewById(R.id.layout_image);
        this.imagesLayout = ((LinearLayout) view);

        // A layout without btncollect yields null, and then no listener is attached.
        if (collectButton != null) {
            collectButton.setOnClickListener(new NewsCollectClickListener(this));
        }
    }
}
