/*
 * Base fragment that turns visibility-hint changes into onVisible or onInvisible calls, where
 * onVisible runs the loadData hook that subclasses override. It also builds the request addresses
 * its subclasses fetch. userVisible mirrors the last hint. page starts at 1, so the builders
 * return their numbered form unless a caller passes 0.
 */
package com.weldavex.fragment;

import android.support.v4.app.Fragment;

import com.weldavex.activity.BaseActivity;

public class BaseFragment extends Fragment {
	protected boolean userVisible;
	public int page = 1;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			userVisible = true;
			onVisible();
		} else {
			userVisible = false;
			onInvisible();
		}
	}

	/**
	 * 当Fragment变为可见的时候时会被调用
	 */
	protected void onVisible() {
		loadData();
	}

	/**
	 * 在其中执行网络请求等操作
	 */
	protected void loadData() {

	}

	/**
	 * 当Fragment变得不可见时会被调用
	 */
	protected void onInvisible() {

	}

	public BaseActivity getBaseActivity() {
		return (BaseActivity) getActivity();
	}

	/**
	 * A null day gives the random-article address; any other value becomes the date parameter,
	 * next to a fixed version parameter.
	 */
	public String getDayUrl(String day) {
		if (day == null) {
			return "http://meiriyiwen.com/random";
		}
		return "http://api.meiriyiwen.com/v2/day?date=" + day + "&version=4";
	}

	public String getLizhiUrl(String word, int page) {
		String url;
		if (page == 0) {
			url = "http://www.lz13.cn/lizhi/" + word + ".html";
		} else {
			url = "http://www.lz13.cn/lizhi/" + word + "-" + page + ".html";
		}
		return url;
	}

	public String getSanwenUrl(String word, int page) {
		String url;
		if (page == 0) {
			url = "http://m.sanwen.com/sanwen/" + word;
		} else {
			// word is joined directly to "list_", so it needs its own trailing slash:
			// "jingdiansanwen/" with page 1 gives a path ending in "jingdiansanwen/list_1.html".
			url = "http://m.sanwen.com/sanwen/" + word + "list_" + page + ".html";
		}
		return url;
	}

	public String getSanwenNetUrl(String word, int page) {
		String url;
		if (page == 0) {
			url = "http://www.sanwen.net/" + word;
		} else {
			url = "http://www.sanwen.net/" + word + "?p=" + page;
		}
		return url;
	}
}
