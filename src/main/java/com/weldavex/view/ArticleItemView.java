/*
 * Shows one article in a scrollable layout and lets the user collect or share it. The widget
 * fields start out null and are filled by a subclass after inflation, so setModle, settextsize and
 * the click handlers work only after that binding has run. setModle stores the NewsItem that
 * toggleCollect later inserts into or deletes from NewsDao, with the item's read flag serving as
 * the collected state. share captures the scroll view to a PNG with captureScreenshot and passes
 * it, together with the title, to a system chooser through shareWithChooser.
 */
package com.weldavex.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavex.R;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.utils.DateUtils;
import com.weldavex.utils.ScreenshotHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.bither.util.NativeUtil;

public class ArticleItemView extends LinearLayout {
	protected TextView titleView;
	protected TextView abstractView;
	protected TextView dateView;
	protected TextView contentView;
	protected ScrollView scrollView;
	protected Button collectButton;
	protected Button shareButton;

	protected NewsItem article;

	Context context;

	public ArticleItemView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * A set read flag deletes the row keyed by the article's source; otherwise the whole item is
	 * inserted. The button background and the flag change only after the DAO call returns, so an
	 * exception there leaves both as they were.
	 */
	void toggleCollect(View v) {
		if (article.isRead()) {
			NewsDao.getInstance(context).deleteNews(
					article.getSource());

			v.setBackgroundResource(R.drawable.main_page_uncollect);
			article.setRead(false);
			Toast.makeText(context, "取消收藏", 1000).show();
		} else {
			NewsDao.getInstance(context).insertNews(article);

			v.setBackgroundResource(R.drawable.main_page_collect);
			article.setRead(true);
			Toast.makeText(context, "收藏成功", 1000).show();
		}
	}

	/**
	 * A null Uri from captureScreenshot means the capture failed, so only a toast is shown and no
	 * chooser opens.
	 */
	void share(View v) {
		Uri screenshotUri = captureScreenshot();
		if (screenshotUri != null) {
			String txt = "#十点微文#我在读：" + titleView.getText().toString();
			shareWithChooser(context, txt, screenshotUri);
		} else {
			Toast.makeText(context, "分享失败", 1000).show();
		}
	}

	public Uri captureScreenshot() {
		Uri uri = null;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd_HH-mm-ss", Locale.US);
			// The file name is the current time down to the second, so two captures within the
			// same second target the same path.
			String destinationPath = "/mnt/sdcard/weldavex/cache/" + dateFormat.format(new Date()) + ".png";
			NativeUtil.compressBitmap(ScreenshotHelper.captureScrollView(
					scrollView, context), destinationPath, false);
			File file = new File(destinationPath);
			uri = Uri.fromFile(file);
		} catch (Exception io) {
			io.printStackTrace();
		}
		// Any exception during capture or compression leaves uri null, which share reads as
		// failure.
		return uri;
	}

	public static void shareWithChooser(Context context, String txt, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// With a Uri the intent sends an image and repeats the text under sms_body; without one it
		// falls back to a plain-text share, and EXTRA_TEXT is set in both cases.
		if (uri != null) {
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setType("image/*");
			intent.putExtra("sms_body", txt);
		} else {
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_TEXT, txt);

		context.startActivity(Intent.createChooser(intent, "分享微文"));
	}

	public void settextsize(float textSize) {
		// The title stays four units larger than the rest; for example, 16 gives a title of 20 and
		// 16 for the abstract, date and content.
		titleView.setTextSize(4 + textSize);
		abstractView.setTextSize(textSize);
		dateView.setTextSize(textSize);
		contentView.setTextSize(textSize);
	}

	public void setModle(NewsItem article) {
		this.article = article;
		this.titleView.setText(this.article.getTitle());
		this.contentView.setText(this.article.getContent());
		this.abstractView.setText(this.article.getDigest());
		// A null date or the sentinel compared here hides the date row; otherwise the yyyyMMdd
		// string is rewritten as yyyy-MM-dd after the label.
		if (this.article.getDate() != null
				&& !this.article.getDate().equals(
						"19000101")) {
			this.dateView.setText("发布时间："
					+ DateUtils.convertFormat(this.article.getDate(), "yyyyMMdd",
							"yyyy-MM-dd"));
			this.dateView.setVisibility(View.VISIBLE);
		} else {
			this.dateView.setVisibility(View.GONE);
		}
		// The button background is set from the read flag on every bind, so it always matches the
		// stored state of the item now shown.
		if (this.article.isRead()) {
			collectButton.setBackgroundResource(R.drawable.main_page_collect);
		} else {
			collectButton.setBackgroundResource(R.drawable.main_page_uncollect);
		}
	}
}
