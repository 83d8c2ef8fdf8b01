/*
 * Inflates the news list item layout into this view and binds its widgets into the NewsItemView
 * fields. Registration with the private notifier happens in the constructor. The later
 * onFinishInflate call from create inflates the layout once and fires that notifier, and
 * onViewChanged then looks up each widget. The collect button, when present, gets a listener that
 * calls toggleCollect.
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

public final class InflatedNewsItemView extends NewsItemView implements
        org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so that repeated calls skip inflation and binding.
     */
    private boolean inflated_ = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector_ = new org.androidannotations.api.view.OnViewChangedNotifier();
    // Android 15's final View.findViewById can't implement HasViews, so a wrapper does.
    private final org.androidannotations.api.view.HasViews views_ = new org.androidannotations.api.view.HasViews() {
        public View findViewById(int id) { return InflatedNewsItemView.this.findViewById(id); }
    };

    public InflatedNewsItemView(Context context) {
        super(context);
        setupInjection();
    }

    /**
     * Returns a view whose fields are already bound; setModle and setImages on an unbound view
     * would hit null widgets.
     */
    public static NewsItemView create(Context context) {
        InflatedNewsItemView instance = new InflatedNewsItemView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated_) {
            inflated_ = true;
            View.inflate(getContext(), R.layout.item_new, this);
            injector_.notifyViewChanged(views_);
        }
        super.onFinishInflate();
    }

    private void setupInjection() {
        // Registration happens while injector_ is temporarily current; the previous notifier is
        // restored right after.
        org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        View view;

        view = finder.findViewById(R.id.item_content);
        this.contentView = ((TextView) view);
        view = finder.findViewById(R.id.item_image_1);
        this.imageView1 = ((ImageView) view);
        view = finder.findViewById(R.id.btncollect);
        this.collectButton = ((Button) view);
        view = finder.findViewById(R.id.item_title);
        this.titleView = ((TextView) view);
        view = finder.findViewById(R.id.item_image_2);
        this.imageView2 = ((ImageView) view);
        view = finder.findViewById(R.id.item_image_0);
        this.imageView0 = ((ImageView) view);
        view = finder.findViewById(R.id.layout_image);
        this.imagesLayout = ((LinearLayout) view);
        view = finder.findViewById(R.id.article_top_layout);
        this.topLayout = ((RelativeLayout) view);
        // item_abstract becomes abstractView, which setImages fills with the title, while
        // item_content holds the digest set by setModle.
        view = finder.findViewById(R.id.item_abstract);
        this.abstractView = ((TextView) view);

        // Only an existing collect button is wired; a missing id leaves the field null.
        if (collectButton != null) {
            collectButton.setOnClickListener(new NewsItemClickListener(this));
        }
    }
}
