/*
 * Shows one news list item, either as a title and digest row or as a title over three images. The
 * widget fields are bound by a subclass after inflation, so the methods here need that binding to
 * have run. setModle stores the NewsItem and sets the button from its read flag, which serves as
 * the collected state. toggleCollect then flips that flag and the NewsDao row together.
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
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.utils.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.comm.util.StringUtil;

import java.util.List;

public class NewsItemView extends LinearLayout {
    protected TextView titleView;
    protected TextView contentView;
    protected  RelativeLayout topLayout;
    protected LinearLayout imagesLayout;
    protected ImageView imageView0;
    protected ImageView imageView1;
    protected ImageView imageView2;
    protected TextView abstractView ;
    protected Button collectButton;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    protected DisplayImageOptions displayOptions;

    protected NewsItem news;

    public NewsItemView(Context context) {
        super(context);
        this.context = context;
        displayOptions = ImageOptions.getDisplayOptions();

    }

    /**
     * A set read flag deletes the stored row by source; otherwise the whole item is inserted.
     * Background and flag change only after the DAO call returns.
     */
    void toggleCollect(View v) {
        if (news.isRead()) {
            NewsDao.getInstance(context).deleteNews(news.getSource());

            v.setBackgroundResource(R.drawable.main_page_uncollect);
            news.setRead(false);
        } else {
            NewsDao.getInstance(context).insertNews(news);

            v.setBackgroundResource(R.drawable.main_page_collect);
            news.setRead(true);
        }
    }

    /**
     * Shows the single-item layout and hides the three-image one; setImages does the opposite, and
     * the last call wins.
     */
    public void setModle(NewsItem news) {
        this.news = news;
        topLayout.setVisibility(View.VISIBLE);
        imagesLayout.setVisibility(View.GONE);
        this.titleView.setText(this.news.getTitle());
        this.contentView.setText(this.news.getDigest());
        // Without a source there is no key to delete by, so the collect button is hidden.
        if (StringUtil.isEmpty(this.news.getSource())) {
            this.collectButton.setVisibility(View.GONE);
        } else {
            this.collectButton.setVisibility(View.VISIBLE);
        }
        // The background is reset from the read flag on each bind, so it matches the item now
        // shown.
        if (this.news.isRead()) {
            collectButton.setBackgroundResource(R.drawable.main_page_collect);
        } else {
            collectButton.setBackgroundResource(R.drawable.main_page_uncollect);
        }
    }

    /**
     * Requires at least three image URLs in the item's group; fewer makes List.get throw
     * IndexOutOfBoundsException.
     */
    public void setImages(NewsItem news) {
        imagesLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        this.abstractView.setText(news.getTitle());
        List<String> imageUrls = news.getGroup().getImageUrls();
        imageLoader.displayImage(
                imageUrls.get(0), imageView0, displayOptions);
        imageLoader.displayImage(
                imageUrls.get(1), imageView1, displayOptions);
        imageLoader.displayImage(
                imageUrls.get(2), imageView2, displayOptions);
    }
}
