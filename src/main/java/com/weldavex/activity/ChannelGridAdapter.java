package com.weldavex.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.bean.ChannelItem;
import com.weldavex.widget.DragGrid;

import java.util.List;

/**
 * One grid of ChannelActivity. A channel flying in is added at the end and stays hidden until
 * setVisible(true); a channel flying out is marked and stays hidden until removeMarked().
 */
class ChannelGridAdapter extends BaseAdapter implements DragGrid.DragAdapter {
	private final Context context;
	final List<ChannelItem> channels;
	private boolean visible = true;
	private int removePosition = -1;

	ChannelGridAdapter(Context context, List<ChannelItem> channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.channel_grid_item, parent, false));
		view.setText(getItem(position).getName());
		boolean hidden = position == removePosition || (!visible && position == channels.size() - 1);
		view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
		return view;
	}

	void addItem(ChannelItem item) {
		channels.add(item);
		notifyDataSetChanged();
	}

	/** Moves the channel at from to position to (the order the user drags into). */
	@Override
	public void exchange(int from, int to) {
		if (from != to) {
			channels.add(to, channels.remove(from));
			notifyDataSetChanged();
		}
	}

	void setVisible(boolean visible) {
		this.visible = visible;
	}

	void markRemoved(int position) {
		removePosition = position;
		notifyDataSetChanged();
	}

	void removeMarked() {
		if (removePosition >= 0 && removePosition < channels.size()) {
			channels.remove(removePosition);
		}
		removePosition = -1;
		notifyDataSetChanged();
	}
}
