/*
 * Shows one picture news item, either as a title, digest, tag and thumbnail row or as a title over
 * three images. The widget fields are filled by a subclass after inflation, and every method here
 * needs them bound. setModle keeps the NewsItem whose read flag marks it as collected.
 * toggleCollect then flips that flag and inserts the item into, or deletes it from, NewsDao.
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

public class NewsPicItemView extends LinearLayout {
    protected TextView titleView;
    protected TextView contentView;
    protected TextView dateView;
    protected ImageView imageView ;
    protected RelativeLayout topLayout;
    protected LinearLayout imagesLayout;
    protected ImageView imageView0;
    protected ImageView imageView1;
    protected ImageView imageView2;
    protected TextView imageAbstractView;
    protected Button collectButton;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;

    protected DisplayImageOptions displayOptions;

    protected NewsItem news;

    public NewsPicItemView(Context context) {
        super(context);
        this.context = context;
        displayOptions = ImageOptions.getDisplayOptions();
    }

    /**
     * A set read flag deletes the stored row by source; otherwise the item is inserted. The
     * background and flag are updated only after NewsDao returns.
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
     * Shows the single-item layout and hides the three-image one; setImages reverses this, and
     * whichever runs last decides.
     */
    public void setModle(NewsItem news) {
        this.news = news;
        topLayout.setVisibility(View.VISIBLE);
        imagesLayout.setVisibility(View.GONE);

        this.titleView.setText(this.news.getTitle());
        this.contentView.setText(this.news.getDigest());
        // In InflatedNewsPicItemView dateView is the same TextView as imageAbstractView, so this
        // tag shares a widget with the title that setImages writes.
        this.dateView.setText(this.news.getTag());

        // The source is the delete key for toggleCollect, so the button is hidden when it is
        // empty.
        if (StringUtil.isEmpty(this.news.getSource())) {
            this.collectButton.setVisibility(View.GONE);
        } else {
            this.collectButton.setVisibility(View.VISIBLE);
        }

        // Restores the button's look from the read flag on each bind.
        if (this.news.isRead()) {
            collectButton.setBackgroundResource(R.drawable.main_page_collect);
        } else {
            collectButton.setBackgroundResource(R.drawable.main_page_uncollect);
        }
        // Hides the thumbnail when there is no image source; otherwise the loader fills it
        // asynchronously.
        if (StringUtil.isEmpty(this.news.getImgsrc())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(
                    this.news.getImgsrc(), imageView, displayOptions);
        }
    }

    /**
     * Writes the title into imageAbstractView and loads three images; the item's group needs at
     * least three URLs, or List.get throws IndexOutOfBoundsException.
     */
    public void setImages(NewsItem news) {
        imagesLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        this.imageAbstractView.setText(news.getTitle());
        List<String> imageUrls = news.getGroup().getImageUrls();
        imageLoader.displayImage(
                imageUrls.get(0), imageView0, displayOptions);
        imageLoader.displayImage(
                imageUrls.get(1), imageView1, displayOptions);
        imageLoader.displayImage(
                imageUrls.get(2), imageView2, displayOptions);
    }
}
