/*
 * Loads the selected and unselected channels from ChannelManager into two lists and shows each
 * through its own ChannelGridAdapter, with a banner ad above the grids. A tap snapshots the tapped
 * cell and adds its channel, hidden, to the other adapter. After 50 ms it hands the snapshot, its
 * window position, the item and the position to ChannelMoveOutRunnable or ChannelMoveInRunnable.
 * adLayout must be set before setupLayout runs, since the banner is added to it. On back, the
 * adapters' lists, including any drag order, replace the stored channels.
 */
package com.weldavex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weldavex.App;
import com.weldavex.R;
import com.weldavex.bean.ChannelItem;
import com.weldavex.bean.ChannelManager;
import com.weldavex.widget.DragGrid;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理: the user's channels and the other channels in two grids. A tap flies a channel to the
 * other grid and stores it; leaving stores both lists in their order and tells InfoFragment.
 */
public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Broadcast on leaving, with extra "action" set to "change", whether or not anything moved.
	 */
	public static final String ACTION_UPDATE = "ChannelActivity.ACTION_UPDATE";

	protected ImageView backButton;
	protected RelativeLayout adLayout;
	DragGrid userGridView;
	GridView otherGridView;
	ChannelGridAdapter userAdapter;
	ChannelGridAdapter otherAdapter;
	/**
	 * While true, onItemClick ignores taps on either grid.
	 */
	boolean isMoving = false;
	/**
	 * Replaced by fetchChannels, then used as its adapter's channels list, so moves and drags
	 * change it in place.
	 */
	List<ChannelItem> userChannels = new ArrayList<ChannelItem>();
	List<ChannelItem> otherChannels = new ArrayList<ChannelItem>();
	BannerView bannerView;

	void setupLayout() {
		userGridView = (DragGrid) findViewById(R.id.userGridView);
		otherGridView = (GridView) findViewById(R.id.otherGridView);
		userGridView.setOnItemClickListener(this);
		otherGridView.setOnItemClickListener(this);
		bannerView = new BannerView(this, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
		bannerView.setRefresh(30);
		bannerView.setADListener(new ChannelBannerListener(this));
		adLayout.addView(bannerView);
		bannerView.loadAD();
		// Runs last because reloadChannels needs both grids already found.
		fetchChannels();
	}

	/** Reads both lists from the ChannelItem table (runs in the background in ChannelActivity_). */
	public void fetchChannels() {
		ChannelManager manager = ChannelManager.getInstance(App.getInstance().getDatabase());
		// Copied so the adapters can add and remove without changing the manager's lists.
		userChannels = new ArrayList<ChannelItem>(manager.getSelectedChannels());
		otherChannels = new ArrayList<ChannelItem>(manager.getUnselectedChannels());
		reloadChannels();
	}

	/** Shows the lists read by fetchChannels (runs on the UI thread in ChannelActivity_). */
	public void reloadChannels() {
		userAdapter = new ChannelGridAdapter(this, userChannels);
		otherAdapter = new ChannelGridAdapter(this, otherChannels);
		userGridView.setAdapter(userAdapter);
		otherGridView.setAdapter(otherAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// userAdapter stays null until reloadChannels has run, so an early tap does nothing.
		if (isMoving || userAdapter == null) {
			return;
		}
		// Snapshot and position come from the cell while it is still in place, before either
		// adapter changes.
		ImageView moveView = copyOf(view);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		if (parent == userGridView) {
			ChannelItem item = userAdapter.getItem(position);
			// Hidden first, so the cell that addItem appends at the end is drawn invisible and
			// leaves a slot for the copy to land on.
			otherAdapter.setVisible(false);
			otherAdapter.addItem(item);
			view.postDelayed(new ChannelMoveOutRunnable(this, moveView, location, item, position), 50L);
		} else {
			ChannelItem item = otherAdapter.getItem(position);
			userAdapter.setVisible(false);
			userAdapter.addItem(item);
			view.postDelayed(new ChannelMoveInRunnable(this, moveView, location, item, position), 50L);
		}
	}

	/** Flies the copy from one grid to the other; ChannelAnimationListener finishes the move. */
	void moveItem(ImageView moveView, int[] from, int[] to, ChannelItem item, GridView src) {
		ViewGroup parent = (ViewGroup) getWindow().getDecorView();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The decor view holds the copy, and these margins put it over the tapped cell's window
		// position.
		params.leftMargin = from[0];
		params.topMargin = from[1];
		parent.addView(moveView, params);
		// Offsets are to minus from: for example, from (40, 300) to (200, 80) moves the copy by
		// +160 in x and −220 in y over 300 ms.
		TranslateAnimation animation = new TranslateAnimation(0, to[0] - from[0], 0, to[1] - from[1]);
		animation.setDuration(300L);
		animation.setAnimationListener(new ChannelAnimationListener(this, parent, moveView, src));
		moveView.startAnimation(animation);
	}

	private ImageView copyOf(View view) {
		// createBitmap rejects a zero size, so a view that has not been laid out gets a 1x1
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		ImageView image = new ImageView(this);
		image.setImageBitmap(bitmap);
		return image;
	}

	void onButtonClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// The adapters exist only after reloadChannels; without them nothing is stored, but the
		// broadcast still goes out.
		if (userAdapter != null) {
			ChannelManager manager = ChannelManager.getInstance(App.getInstance().getDatabase());
			// Cleared first, so the stored rows are exactly the two current lists in their shown
			// order.
			manager.clearChannels();
			manager.saveSelectedChannels(userAdapter.channels);
			manager.saveUnselectedChannels(otherAdapter.channels);
		}
		Intent intent = new Intent(ACTION_UPDATE);
		intent.putExtra("action", "change");
		sendBroadcast(intent);
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		if (bannerView != null) {
			bannerView.destroy();
			// Set to null so that a repeated call skips destroy.
			bannerView = null;
		}
		super.onDestroy();
	}
}
