/*
 * Inflates the article layout into this view and binds its widgets into the ArticleItemView
 * fields. The constructor registers the view with a private notifier. create then runs
 * onFinishInflate, which inflates the layout once and fires that notifier. In response,
 * onViewChanged looks up each widget by id and attaches the collect and share click listeners.
 */
package com.weldavex.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weldavex.R;

public final class InflatedArticleItemView extends ArticleItemView implements
		org.androidannotations.api.view.OnViewChangedListener {
	/**
	 * Set on the first onFinishInflate so that later calls neither inflate the layout again nor
	 * rebind the fields.
	 */
	private boolean inflated_ = false;
	private final org.androidannotations.api.view.OnViewChangedNotifier injector_ = new org.androidannotations.api.view.OnViewChangedNotifier();
	// Android 15's final View.findViewById can't implement HasViews, so a wrapper does.
	private final org.androidannotations.api.view.HasViews views_ = new org.androidannotations.api.view.HasViews() {
		public View findViewById(int id) { return InflatedArticleItemView.this.findViewById(id); }
	};

	public InflatedArticleItemView(Context context) {
		super(context);
		setupInjection();
	}

	/**
	 * Use this factory rather than the bare constructor, because only onFinishInflate inflates the
	 * layout and every widget field is null until it runs.
	 */
	public static ArticleItemView create(Context context) {
		InflatedArticleItemView instance = new InflatedArticleItemView(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated_) {
			inflated_ = true;
			View.inflate(getContext(), R.layout.item_article, this);
			injector_.notifyViewChanged(views_);
		}
		super.onFinishInflate();
	}

	private void setupInjection() {
		// injector_ is made the current notifier only for the registration call, so this listener
		// lands on it, and the previously current notifier is then put back.
		org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(injector_);
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
	}

	@Override
	public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
		View view;

		view = finder.findViewById(R.id.item_date);
		this.dateView = ((TextView) view);
		view = finder.findViewById(R.id.item_content);
		this.contentView = ((TextView) view);
		view = finder.findViewById(R.id.item_title);
		this.titleView = ((TextView) view);
		view = finder.findViewById(R.id.btncollect);
		this.collectButton = ((Button) view);
		view = finder.findViewById(R.id.item_abstract);
		this.abstractView = ((TextView) view);
		view = finder.findViewById(R.id.item_scroll);
		this.scrollView = ((ScrollView) view);
		view = finder.findViewById(R.id.btnshare);
		this.shareButton = ((Button) view);

		// findViewById returns null when the layout has no such id, so listeners are attached only
		// to buttons that exist.
		if (collectButton != null) {
			collectButton.setOnClickListener(new ArticleCollectListener(this));
		}

		if (shareButton != null) {
			shareButton.setOnClickListener(new ArticleShareListener(this));
		}
	}
}
