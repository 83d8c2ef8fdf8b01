/*
 * Shows help or about text read from a raw resource, chosen by pageName, and places a banner ad
 * beneath it. A subclass fills in the views and pageName before setupLayout runs, and onDestroy
 * releases the banner.
 */
package com.weldavex.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.utils.ResourceUtils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

/**
 * 显示帮助或关于页面，按后退可以返回上一页面
 */
public class AboutActivity extends BaseActivity {

	protected ImageView backButton;
	protected TextView titleView;
	protected TextView contentView;
	protected RelativeLayout adLayout;
	BannerView bannerView;
	
	String pageName;
	String showAdFlag = "showad";
	
	protected void setupLayout(){
		// pageName must be non-null here; any value other than help or about leaves the title and
		// text unchanged but still loads the ad.
		if (pageName.equals("help")) {
			titleView.setText(R.string.help_text);
			contentView.setText(ResourceUtils.readRawText(getResources().openRawResource(R.raw.help)));
			
		} else if(pageName.equals("about")){
			titleView.setText(R.string.about_text);
			contentView.setText(ResourceUtils.readRawText(getResources().openRawResource(R.raw.about)));
		}
		
		loadBannerAd();
	}
	
	void goBack() {
		finish();
	}
		
	/**
	 * 调用广点通条幅广告sdk
	 */
	private void loadBannerAd(){ 
		bannerView = new BannerView(this, ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
		bannerView.setRefresh(30);
		bannerView.setADListener(new AboutBannerListener(this));
		adLayout.addView(bannerView);
		bannerView.loadAD();
	}
	
	@Override
	public void onDestroy() {
		System.out.println("AboutActivity.onDestroy()");
		// bannerView is null only if setupLayout never ran.
		if (bannerView != null) {
			bannerView.destroy();
		}
		super.onDestroy();
	}
}
