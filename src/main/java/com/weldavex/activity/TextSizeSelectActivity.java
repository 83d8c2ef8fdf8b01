/*
 * Lets the user pick one of four text sizes and shows a banner ad. Each select method stores its
 * size under the textsize preference, broadcasts TextSizeSelect.ACTION_UPDATE with a matching
 * action name and shows a toast, so any registered receiver can pick up the change. setupLayout
 * loads the banner into adLayout, so it must run after the views are bound, and onDestroy releases
 * the banner.
 */
package com.weldavex.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weldavex.utils.PrefsUtils;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

public class TextSizeSelectActivity extends BaseActivity
{

    protected ImageView backButton;
    protected LinearLayout verybigButton;
    protected LinearLayout normalButton;
    protected LinearLayout middleButton;
    protected LinearLayout bigButton;
    protected RelativeLayout adLayout;
    BannerView bannerView;
    String adTag;

    public TextSizeSelectActivity()
    {
        adTag = "showad";
    }

    public void setupLayout()
    {
        loadBannerAd();
    }

    void selectNormalSize()
    {
        // Sizes rise 16, 19, 22, 26 from normal to very big; the action extra names the chosen
        // level for receivers.
        PrefsUtils.putInt(this, "textsize", 16);
        Intent intent = new Intent("TextSizeSelect.ACTION_UPDATE");
        intent.putExtra("action", "normal");
        sendBroadcast(intent);
        Toast.makeText(this, "\u5DF2\u5C06\u5B57\u4F53\u8BBE\u7F6E\u4E3A\u6807\u51C6", Toast.LENGTH_SHORT).show();
    }

    void selectMiddleSize()
    {
        // Each of the four select methods differs only in its size, action name and toast text.
        PrefsUtils.putInt(this, "textsize", 19);
        Intent intent = new Intent("TextSizeSelect.ACTION_UPDATE");
        intent.putExtra("action", "middle");
        sendBroadcast(intent);
        Toast.makeText(this, "\u5DF2\u5C06\u5B57\u4F53\u8BBE\u7F6E\u4E3A\u4E2D\u53F7", Toast.LENGTH_SHORT).show();
    }

    void selectBigSize()
    {
        PrefsUtils.putInt(this, "textsize", 22);
        Intent intent = new Intent("TextSizeSelect.ACTION_UPDATE");
        intent.putExtra("action", "big");
        sendBroadcast(intent);
        Toast.makeText(this, "\u5DF2\u5C06\u5B57\u4F53\u8BBE\u7F6E\u4E3A\u5927\u53F7", Toast.LENGTH_SHORT).show();
    }

    void selectVeryBigSize()
    {
        PrefsUtils.putInt(this, "textsize", 26);
        Intent intent = new Intent("TextSizeSelect.ACTION_UPDATE");
        intent.putExtra("action", "verybig");
        sendBroadcast(intent);
        Toast.makeText(this, "\u5DF2\u5C06\u5B57\u4F53\u8BBE\u7F6E\u4E3A\u8D85\u5927\u53F7", Toast.LENGTH_SHORT).show();
    }

    void closeSelf()
    {
        finish();
    }

    private void loadBannerAd()
    {
        bannerView = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
        bannerView.setRefresh(30);
        bannerView.setADListener(new TextSizeBannerListener(this));
        adLayout.addView(bannerView);
        // loadAD is called after the banner is placed in adLayout, which must already be bound
        // here.
        bannerView.loadAD();
    }

    @Override
    public void onDestroy()
    {
        // bannerView stays null if setupLayout never ran, so destroy is called only when a banner
        // exists.
        if (bannerView != null)
            bannerView.destroy();
        super.onDestroy();
    }



}
