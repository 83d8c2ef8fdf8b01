/*
 * Displays one article and lets the user collect it or share it. setupLayout reads the item and
 * picks a siteType. setupView configures the views and starts loadContent and the banner. Content
 * then flows from loadContent to fetchContent or the saved copy, then to onContentLoaded, then to
 * parseContent (which runs ContentExtractor), and finally to showContent, which renders the
 * extracted HTML with all spans stripped. The loading flag is shared state: it makes
 * onCollectClick ignore taps until a load result arrives. Collecting stores the raw page through
 * NewsDao and broadcasts "NewsDetailActivity.ACTION_UPDATE". saveScreenshot and shareContent turn
 * the scroll view into a PNG and offer it through a chooser.
 */
package com.weldavex.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.database2.ContentExtractor;
import com.weldavex.ads.AdManager;
import com.weldavex.network.HttpUtils;
import com.weldavex.utils.DialogUtils;
import com.weldavex.utils.ImageOptions;
import com.weldavex.utils.PrefsUtils;
import com.weldavex.utils.ScreenshotHelper;
import com.weldavex.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.bither.util.NativeUtil;

/**
 * Shows one article passed in through the "newModle" extra. When isNetworkConnected() is true the page is
 * fetched over HTTP. Otherwise the copy saved in NewsDao for a collected article is shown.
 */
public class NewsDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
{
	protected TextView tagView;
	protected Button refreshButton;
	protected TextView contentView;
	protected View contentContainer;
	protected RelativeLayout noNetLayout;
	protected TextView titleView;
	protected  SwipeRefreshLayout refreshLayout;
	protected  RelativeLayout adLayout;
	protected ImageView backImage;
	protected Button listButton;
	protected Button collectButton;
	protected ScrollView contentScroll;

	NewsItem newsModel;
	boolean mWeb;

	protected Dialog loadingDialog;
	protected DisplayImageOptions imageOptions;
	PopupWindow popupWindow; private ListView popupListView;
	
	SpannableStringBuilder spannableBuilder;
	BannerView bannerView;
	private Spanned htmlSpanned;
	private String contentHtml = "";
	private String processedHtml = "";
	private String siteType = "default";
	boolean  loading = false;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private StringBuilder textBuilder = new StringBuilder("");

	String showAdFlag = "showad";

	public void setupLayout()
	{
		// The "newModle" extra must be present, because later methods dereference newsModel
		// without null checks.
		newsModel = (NewsItem)getIntent().getExtras().getSerializable("newModle");
		// mWeb makes fetchContent use POST instead of GET, and it is also handed to
		// ContentExtractor.
		mWeb = false;
		loadingDialog = DialogUtils.createLoadingDialog(this);
		loadingDialog.show();
		imageOptions = ImageOptions.create();

		// URL
		if (newsModel.getSource().contains("http://m.sanwen.com")) {
			siteType = "sanwen";
		} else if (newsModel.getSource().contains("http://www.sanwen.net/")) {
			siteType = "sanwen2";
		}
	}
	
	public void setupView()
	{
		initPopupWindow();
		// The size comes from the "textsize" preference and defaults to 16 when it is unset.
		contentView.setTextSize(PrefsUtils.getInt2(this, "textsize", 16));
		
		// The item's read flag is used as the collected state, so it picks the collect or
		// uncollect icon.
		if (newsModel.isRead())
		{
			collectButton.setBackgroundResource(R.drawable.main_page_collect);
		}
		else
		{
			collectButton.setBackgroundResource(R.drawable.main_page_uncollect);
		}

		refreshLayout.setOnRefreshListener(this);
		// 24dp is converted to pixels for the spinner's end offset; for example, a density of 2.0
		// gives 48 px.
		refreshLayout.setProgressViewOffset(false, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		AdManager.getInstance().configure(refreshLayout);

		AdManager.getInstance().configure(refreshLayout);

		// title
		if (newsModel.getTitle() != null && !newsModel.getTitle().equals(""))
		{
			// Titles longer than 14 characters switch to the long-title style, so a 15-character
			// title shrinks but a 14-character one does not.
			if (newsModel.getTitle().length() > 14)
				titleView.setTextAppearance(this, R.style.longtitle_text_style);
			titleView.setText(newsModel.getTitle());
			textBuilder.append("文章标题" + newsModel.getTitle() + "\n");
		}
		// tag
		if (newsModel.getTag() != null && !newsModel.getTag().equals(""))
			tagView.setText(newsModel.getTag());
		
		// Title and tag are visible only when docid is exactly "notitle"; a null docid hides them.
		if(newsModel.getDocid() != null && newsModel.getDocid().equals("notitle"))
		{
			titleView.setVisibility(View.VISIBLE);
			tagView.setVisibility(View.VISIBLE);
		}
		else
		{
			titleView.setVisibility(View.GONE);
			tagView.setVisibility(View.GONE);
		}
		
		// The flag is set before loading starts so that collect taps are ignored until
		// onContentLoaded clears it.
		loading = true;
		loadContent(newsModel.getSource(), mWeb);
		loadAd();
	}
	
	private void initPopupWindow()
	{
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.popupwindow, null);
		
		popupListView = (ListView) view.findViewById(R.id.listView);

		// The two entries are shown through SimpleAdapter's "name" key, and their order gives the
		// click positions 0 and 1.
		Map hotSortItem = new HashMap();
		hotSortItem.put("name", "复制文字");

		Map easySortItem = new HashMap();
		easySortItem.put("name", "分享微文");

		List popupSortList = new ArrayList();
		popupSortList.add(hotSortItem);
		popupSortList.add(easySortItem);

		SimpleAdapter popupAdapter = new SimpleAdapter(this, popupSortList, R.layout.type_item,
				new String[] { "name" }, new int[] { R.id.homePage_itemTitleTextView });

		popupListView.setAdapter(popupAdapter); 
		
		// setup popup window
		int width = getWindowManager().getDefaultDisplay().getWidth(); 
		int height = getWindowManager().getDefaultDisplay().getHeight();
		// The popup is sized from the screen: a 1080x1920 display gives 450 x 355 px, because both
		// divisions are truncated by the int cast.
		popupWindow = new PopupWindow(view, (int)(width /2.4), (int)(height /5.4), true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		
		popupListView.setOnItemClickListener(new NewsDetailShareClickListener(this));
	}

	protected void closeActivity()
	{
		finish();
	}

	protected void showPopupMenu(View view)
	{
		popupWindow.showAsDropDown(view, 5, 5);
	}
	
	void reload()
	{
		// Swaps the no-network panel back for the refresh layout before running the same load path
		// as setupView.
		noNetLayout.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		refreshLayout.setProgressViewOffset(false, 0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
		refreshLayout.setRefreshing(true);
		loading = true;
		loadingDialog.show();
		loadContent(newsModel.getSource(), mWeb);
	}

	void onCollectClick(View view)
	{
		if (!loading)
		{
			if (newsModel.isRead())
			{
				// The stored row is keyed by the source URL, so deleting by source removes the
				// collected copy.
				NewsDao.getInstance(this).deleteNews(newsModel.getSource());
				view.setBackgroundResource(R.drawable.main_page_uncollect);

				newsModel.setRead(false);


				// The "action" extra carries "collect" or "uncollect", which are the values
				// NewsListActivity.onCollectChanged checks.
				Intent intent = new Intent("NewsDetailActivity.ACTION_UPDATE");
				intent.putExtra("action", "uncollect");
				sendBroadcast(intent);

				showToast("取消收藏");
			}
			else
			{
				// The raw fetched page is saved, not the extracted text, together with the title
				// as currently displayed.
				newsModel.setContent(contentHtml);

				newsModel.setTitle(titleView.getText().toString());
				NewsDao.getInstance(this).insertNews(newsModel);
				view.setBackgroundResource(R.drawable.main_page_collect);
				newsModel.setRead(true);

				Intent intent = new Intent("NewsDetailActivity.ACTION_UPDATE");
				intent.putExtra("action", "collect");
				sendBroadcast(intent);

				showToast("收藏成功");
			}
		}
	}

	@Override
	public void onRefresh()
	{
		Handler handler = new Handler();
		// The reload runs through NewsDetailLoadRunnable after a 2000 ms delay, rather than inside
		// the swipe callback.
		handler.postDelayed(new NewsDetailLoadRunnable(this), 2000);
	}

	final void loadContent(String url, boolean mweb)
	{
		if (isNetworkConnected())
			fetchContent(url, mweb);
		else if (newsModel.isRead())
		{
			// When offline, a collected article falls back to the content saved earlier by
			// insertNews or updateNews.
			NewsItem model = NewsDao.getInstance(this).getNews(newsModel.getSource());

			String cachedContent = model.getContent();

			if (!StringUtils.isEmpty(cachedContent))
			{
				onContentLoaded(cachedContent, false);
			}
			else
			{
				// A collected item whose saved content is empty ends the same way as having no
				// network: the no-network panel shows and the spinners stop.
				showToast(getString(R.string.collect_not_content));
				refreshLayout.setRefreshing(false);
				noNetLayout.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
				loadingDialog.dismiss();
			}
		}
		else
		{
			refreshLayout.setRefreshing(false);
			showToast(getString(R.string.not_network));
			noNetLayout.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			loadingDialog.dismiss();
		}
	}

	void fetchContent(String url,boolean mweb)
	{
		String html;
		try
		{ 
			// Both branches pass null parameters; mweb only picks POST or GET.
			if (mweb)
				html = HttpUtils.httpPostOrEmpty(this, url, null);
			else
				html = HttpUtils.httpGetOrEmpty(this, url, null);

			onContentLoaded(html, true);
		}
		catch (Exception e)
		{
			// A failed request still reports an empty page, so the loading flag clears and the
			// spinners stop.
			onContentLoaded("", false);
			e.printStackTrace();
		}
	}

	public void onContentLoaded(String html, boolean shouldUpdate)
	{
		contentHtml = html;
		
		if (loading)
		{
			loading = false;
		}
		
		// Backfills a collected row that was saved without content. For example, an article
		// collected before it loaded gets this page written through updateNews.
		if (newsModel.isRead()) // add the content to collect table
		{
			NewsItem newsInDb = NewsDao.getInstance(this).getNews(newsModel.getSource());
			
			if (newsInDb != null && StringUtils.isEmpty(newsInDb.getContent())) 
			{
				newsModel.setContent(contentHtml);
				NewsDao.getInstance(this).updateNews(newsModel);
			}
		}

		refreshLayout.setRefreshing(false);
		parseContent(html);
	}
	
	protected void parseContent(String html)
	{
		// The extraction depends on both mWeb and siteType, so the same page can yield different
		// text for different sources.
		processedHtml = ContentExtractor.getInstance(this).extractContent(html, mWeb, siteType);
		showContent();
	}

	protected void showContent() {

		try
		{
			// Collected "notitle" items from default sites show their stored content as raw text,
			// with no HTML parsing.
			if (newsModel.isRead() && "notitle".equals(newsModel.getDocid())
					&& siteType.equals("default")) {
				contentView.setText(newsModel.getContent());
			} else {

				 htmlSpanned = Html.fromHtml(processedHtml);
				 spannableBuilder = new SpannableStringBuilder((Spannable) htmlSpanned);  
				 // Removing every span leaves only the plain text of the converted HTML, with no
				 // links or styling.
				 spannableBuilder.clearSpans();
				
				contentView.setText(spannableBuilder);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			contentView.setText("");
		}
		// The loading dialog is dismissed whether rendering succeeds or throws.
		loadingDialog.dismiss();
	}
	
	public static void shareContent(Context context, String text, Uri imageUri)
	{
		Intent intent = new Intent(Intent.ACTION_SEND); 
		// With an image, the intent carries the stream, an image MIME type and an "sms_body" copy
		// of the text. Without one it is plain text. EXTRA_TEXT is set in both cases.
		if (imageUri != null)
		{
		    intent.putExtra(Intent.EXTRA_STREAM, imageUri); 
		    intent.setType("image/*");
		    intent.putExtra("sms_body", text);
		}
		else
		{
			intent.setType("text/plain");
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "分享微文"));
	}

	public Uri saveScreenshot()
	{
		String path;
		Uri uri = null;
		try
		{	
	        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);  
	        Date now = new Date();  
	        // The timestamp name has second resolution, so two captures in the same second share
	        // one path.
	        String fileName = dateFormat.format(now);
			path = "/mnt/sdcard/weldavex/cache/" + fileName + ".png";
			Bitmap bitmap = ScreenshotHelper.captureScrollView(contentScroll, NewsDetailActivity.this);
			
			NativeUtil.compressBitmap(bitmap, path, false);
			uri = Uri.fromFile(new  File(path));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns null if the capture, the compression or the path handling throws.
		return uri;
	}

	private void loadAd()
	{
		int interval = 30; 
		String appid = "YOUR_APP_ID"; 
		String placementId = "YOUR_PLACEMENT_ID";
		
		bannerView = new BannerView(this, ADSize.BANNER, appid, placementId);
		// The banner refresh interval is set to 30.
		bannerView.setRefresh(interval);
		bannerView.setADListener(new NewsDetailBannerListener(this));
		adLayout.addView(bannerView);
		bannerView.loadAD();
	}
	
	@Override
	public void onDestroy()
	{	
		System.out.println("AboutActivity.onDestroy()");
		// bannerView is still null if the activity is destroyed before loadAd runs.
		if (bannerView != null)
		{
			bannerView.destroy();
		}
		super.onDestroy();
	}
}
