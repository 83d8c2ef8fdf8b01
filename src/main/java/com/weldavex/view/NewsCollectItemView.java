/*
 * Shows one collected news item, either as a title, abstract, tag and thumbnail row or as a title
 * over three images. The widget fields start out null and are bound by a subclass after inflation.
 * setModle and setImages each show one of the two layouts and hide the other, so the last call
 * decides what is visible. Clicking the button calls uncollect, which removes the stored item by
 * its source and broadcasts the change instead of updating the view itself.
 */
package com.weldavex.view;

import android.content.Context;
import android.content.Intent;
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

public class NewsCollectItemView extends LinearLayout {
    protected TextView titleView;
    protected TextView abstractView;
    protected TextView dateView;
    protected ImageView imageView ;
    protected  RelativeLayout topLayout;
    protected LinearLayout imagesLayout;
    protected ImageView imageView0;
    protected ImageView imageView1;
    protected ImageView imageView2;
    protected TextView imageAbstractView;
    protected Button collectButton;

    protected NewsItem news;

    /**
     * Shared image loader; displayOptions from ImageOptions is applied to every image this view
     * loads.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    Context context;

    protected DisplayImageOptions displayOptions;

    public NewsCollectItemView(Context context) {
        super(context);
        this.context = context;
        displayOptions = ImageOptions.getDisplayOptions();
    }

    /**
     * The view changes neither the button nor the item here; any refresh is left to whoever
     * receives the broadcast action with extra action=uncollect.
     */
    void uncollect(View v) {
        NewsDao.getInstance(context).deleteNews(news.getSource());
        Intent broadIntent = new Intent("NewsDetailActivity.ACTION_UPDATE");
        broadIntent.putExtra("action", "uncollect");
        context.sendBroadcast(broadIntent);
    }

    /**
     * Must run after the widgets are bound; it shows the single-item layout and hides the
     * three-image one.
     */
    public void setModle(NewsItem news) {
        this.news = news;
        topLayout.setVisibility(View.VISIBLE);
        imagesLayout.setVisibility(View.GONE);

        this.titleView.setText(this.news.getTitle());
        if (this.news.getDocid().equals("notitle") && !this.news.getSource().contains("http://"))
        {
            String s = this.news.getContent();
            int i = s.length();
            int subnum = 0;
            // Content longer than 80 characters is shortened to its first 78; for example, 120
            // characters gives substring(0, 78).
            if (i > 80)
                subnum = 78;
            else
                subnum = i - 1;
            this.abstractView.setText(s.substring(0, subnum));
        } else {
            this.abstractView.setText(this.news.getDigest());
        }
        // Every row here is a collected item, so the button always shows the collected background.
        collectButton.setBackgroundResource(R.drawable.main_page_collect);
        // The source is the key that uncollect deletes by, so the button is hidden when the source
        // is empty.
        if (StringUtil.isEmpty(this.news.getSource())) {
            collectButton.setVisibility(View.GONE);
        } else {
            collectButton.setVisibility(View.VISIBLE);
        }
        // Hides the thumbnail when there is no image source; otherwise the loader fills it
        // asynchronously with the shared display options.
        if (StringUtil.isEmpty(this.news.getImgsrc())) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(
                    this.news.getImgsrc(), imageView, displayOptions);
        }
        // The tag, not a date, fills dateView, and the row is hidden when the tag is empty.
        if (StringUtil.isEmpty(this.news.getTag())) {
            dateView.setVisibility(View.GONE);
        } else {
            this.dateView.setText(this.news.getTag());
            this.dateView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Switches to the three-image layout and shows the title above it.
     */
    public void setImages(NewsItem news) {
        imagesLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.GONE);
        this.imageAbstractView.setText(news.getTitle());
        // Needs at least three URLs in the item's group; List.get on a shorter list throws
        // IndexOutOfBoundsException.
        List<String> imageUrls = news.getGroup().getImageUrls();
        imageLoader.displayImage(
                imageUrls.get(0), imageView0, displayOptions);
        imageLoader.displayImage(
                imageUrls.get(1), imageView1, displayOptions);
        imageLoader.displayImage(
                imageUrls.get(2), imageView2, displayOptions);
    }
}
