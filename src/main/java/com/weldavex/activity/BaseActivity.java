/*
 * Base for the app's sliding-panel screens, adding search URL builders, settings persistence,
 * toasts and a network check. onCreate hides the title bar after the base onCreate. finish calls
 * the onFinishCleanup hook, which is empty here, once the activity is marked finishing.
 */
package com.weldavex.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.weldavex.network.HttpUtils;
import com.weldavex.utils.PrefsHelper;
import com.weldavex.utils.StringUtils;
import com.weldavex.widget.slideingactivity.SlidingActivity;

/**
 * 页面的基类
 */
public class BaseActivity extends SlidingActivity {

	private boolean pending=false;

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * kw and the sort values are appended exactly as given, so callers must encode them. mobile
	 * picks the first endpoint; otherwise the second one is used with a fixed site parameter.
	 */
	public String buildSearchUrl(String kw,boolean mobile,String sort,String sort_sc) {
		if(mobile) {
			return  "http://m.meishij.net/html5/search3.php"+"?sort="+sort+"&sort_sc="+sort_sc+"&q="+ kw;
		}
			return  "http://so.lz13.cn/cse/search?s=7352731553241319358&nsid=&entry=1"+"&sort="+sort+"&sort_sc="+sort_sc+"&q="+ kw;
	}
	
	/**
	 * Uses the same two endpoints as buildSearchUrl with a page parameter put first; for example,
	 * pageNum "2" adds page=2.
	 */
	public String buildPagedSearchUrl(String kw,String pageNum,boolean mobile,String sort,String sort_sc) {
		if(mobile) {
			return "http://m.meishij.net/html5/search3.php"+"?page="+pageNum+"&sort="+sort+"&sort_sc="+sort_sc+"&q="+ kw;	
		}
			return  "http://so.lz13.cn/cse/search?s=7352731553241319358&nsid=&entry=1"+"&page="+pageNum+"&sort="+sort+"&sort_sc="+sort_sc+"&q="+ kw;
	}
		
	/**
	 * For mobile the endpoint carries neither kw nor pageNum; otherwise both go into the query
	 * along with ajax=1.
	 */
	public String buildAjaxSearchUrl(String kw,String pageNum,boolean mobile) {
		if(mobile) {
			return "http://m.meishij.net/html5/search2.php";
		}
		return  "http://so.lz13.cn/cse/search?s=7352731553241319358&nsid=&entry=1"+"&q="+ kw+"&ajax=1&page="+pageNum;
	}
	
	/**
	 * Uses p rather than page as the name of the page parameter.
	 */
	public String buildSimpleSearchUrl(String kw,String pageNum) {
		return "http://so.lz13.cn/cse/search?s=7352731553241319358&nsid=&entry=1"+"&q="+ kw+"&p="+pageNum;
	}
	

	/**
	 * Set up the content of layout
	 * */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before any setContentView; subclasses set their layout only after this
		// onCreate returns.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setupLayout();
	}

	private  void setupLayout(){
		
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
		
	}

	public boolean isNetworkConnected() {
		return HttpUtils.isNetworkConnected(this);
	}
	
	public void showToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void saveSetting(String settingKey, String settingValue) {
		// Values that StringUtils.isEmpty rejects are not stored, so a setting cannot be cleared
		// through this method.
		if(!StringUtils.isEmpty(settingValue)){
			PrefsHelper helper = PrefsHelper.getInstance(this);
			helper.put(settingKey, settingValue);
		}
	}
	
	public String loadSetting(String settingKey) {
		PrefsHelper helper = PrefsHelper.getInstance(this);
		return helper.get(settingKey);
	}
	
	
	@Override
	public void finish() {
		// onFinishCleanup runs after the base finish, so subclass cleanup sees an activity already
		// marked finishing.
		super.finish();
		onFinishCleanup();
	}
	
	public void onFinishCleanup() {
	}
	
	public void doBack(View v){
		 onBackPressed();
	}
	

}
