/*
 * Builds the channel screen: a row of tappable tabs above a ViewPager with one page fragment per
 * selected channel. initData must create the collections first, and then setupViews attaches the
 * pager adapter and calls reloadData. reloadData reads the selected channels from ChannelManager
 * and rebuilds the tabs and the pages in that list's order, so tab i and page i always describe
 * the same channel. The static channellist is shared by every instance. When a "change" intent
 * arrives, the old page fragments are removed before the rebuild.
 */
package com.weldavex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavex.App;
import com.weldavex.R;
import com.weldavex.activity.ChannelActivity_;
import com.weldavex.activity.CollectListActivity_;
import com.weldavex.activity.MainActivity;
import com.weldavex.activity.SearchActivity_;
import com.weldavex.adapter.NewsAdapter;
import com.weldavex.adapter.NewsFragmentPagerAdapter;
import com.weldavex.bean.ChannelItem;
import com.weldavex.bean.ChannelManager;
import com.weldavex.fragment.channel.ChenggonglizhiFragment_;
import com.weldavex.fragment.channel.DaxueshenglizhiFragment_;
import com.weldavex.fragment.channel.DuanpianxiaoshuoFragment_;
import com.weldavex.fragment.channel.GanenlizhiFragment_;
import com.weldavex.fragment.channel.GaosanlizhiFragment_;
import com.weldavex.fragment.channel.JiatingjiaoyuFragment_;
import com.weldavex.fragment.channel.JingdiansanwenFragment_;
import com.weldavex.fragment.channel.JingdianyuduanFragment_;
import com.weldavex.fragment.channel.JingdianyuluFragment_;
import com.weldavex.fragment.channel.LizhichuangyeFragment_;
import com.weldavex.fragment.channel.LizhidianyingFragment_;
import com.weldavex.fragment.channel.LizhigequFragment_;
import com.weldavex.fragment.channel.LizhigushiFragment_;
import com.weldavex.fragment.channel.LizhijiaoyuFragment_;
import com.weldavex.fragment.channel.LizhikouhaoFragment_;
import com.weldavex.fragment.channel.LizhimingyanFragment_;
import com.weldavex.fragment.channel.LizhirenwuFragment_;
import com.weldavex.fragment.channel.LizhishigeFragment_;
import com.weldavex.fragment.channel.LizhishujiFragment_;
import com.weldavex.fragment.channel.LizhiwenzhangFragment_;
import com.weldavex.fragment.channel.LizhiyanjiangFragment_;
import com.weldavex.fragment.channel.MeiwenFragment_;
import com.weldavex.fragment.channel.MingrenmingyanFragment_;
import com.weldavex.fragment.channel.QingchunlizhiFragment_;
import com.weldavex.fragment.channel.RenshengganwuFragment_;
import com.weldavex.fragment.channel.ShangganFragment_;
import com.weldavex.fragment.channel.WeirenchushiFragment_;
import com.weldavex.fragment.channel.ZheliFragment_;
import com.weldavex.fragment.channel.ZhichanglizhiFragment_;
import com.weldavex.utils.ScreenUtils;
import com.weldavex.widget.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoFragment extends BaseFragment {

	protected ImageView shadeRight;
	protected ImageView shadeLeft;
	protected ImageView moreColumnsButton;
	protected ViewPager fragmentPager;

	protected LinearLayout moreColumnsContainer;
	protected Button refreshButton;
	protected TextView titleTextView;
	protected ImageView collectImage;
	protected RelativeLayout noNetLayout;
	protected LinearLayout columnLinearLayout;
	protected ColumnHorizontalScrollView columnScrollView;
	protected RelativeLayout columnRelativeLayout;
	protected LinearLayout columnRadioGroup;

	protected NewsAdapter channelAdapter;
	protected List fragmentList;
	private ArrayList fragmentsList;
	protected HashMap channelFragmentCache;
	protected HashMap channelIdCache;
	/**
	 * Static, so a reload in one instance replaces the list seen by all of them; buildColumnTabs
	 * and buildFragments both iterate it.
	 */
	protected static ArrayList channellist;
	protected int currentIndex = 0;
	/**
	 * Screen width in pixels, used by selectColumn to centre the chosen tab.
	 */
	private int screenWidth = 0;
	private Fragment fragment;
	private NewsFragmentPagerAdapter adapter;
	/**
	 * Index of the highlighted tab; it survives rebuilds because buildColumnTabs reads it for each
	 * new tab.
	 */
	private int selectedColumn = 0;
	private boolean loading = false;
	private boolean refreshing = false;
	private int pageCount = 1;
	private String keyword = "";
	List articles = null;
	List articleSummaries = null;
	private int adPosition = 0;
	private int adCount = 0;
	private String adName = "Adwo native ad";

	/**
	 * Must run before setupViews, since buildFragments clears fragmentsList and buildColumnTabs
	 * reads channellist.
	 */
	public void initData() {
		try {
			channellist = new ArrayList();
			screenWidth = ScreenUtils.getScreenWidth(getActivity());
			fragmentsList = new ArrayList();
			fragmentList = new ArrayList();
			channelFragmentCache = new HashMap();
			channelIdCache = new HashMap();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setupViews() {
		try {
			setupViewPager();
			reloadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupViewPager() {
		adapter = new NewsFragmentPagerAdapter(((MainActivity) getActivity()).getSupportFragmentManager());
		// Keeps up to 10 pages on each side of the current one alive instead of destroying them on
		// swipe.
		fragmentPager.setOffscreenPageLimit(10);
		fragmentPager.setAdapter(adapter);
		fragmentPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Created at field initialisation, so it already exists when setupViewPager attaches it.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new InfoPageChangeListener(this);

	protected void openChannelList(View view) {
		startActivity(new Intent(getBaseActivity(), ChannelActivity_.class));
	}

	void openCollectList() {
		startActivity(new Intent(getActivity(), CollectListActivity_.class));
	}

	void openSearch() {
		Intent intent = new Intent(getActivity(), SearchActivity_.class);
		// The "mweb" extra is sent as false to the search screen.
		intent.putExtra("mweb", false);
		getActivity().startActivity(intent);
	}

	public void reloadData() {
		loadCategories();
	}

	private void loadCategories() {

		try {
			// If this read throws, channellist keeps its previous contents (empty right after
			// initData), and the tabs and pages are rebuilt from that.
			channellist = (ArrayList) ChannelManager.getInstance(App.getInstance().getDatabase()).getSelectedChannels();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Tabs are built before pages, and both come from the same channellist, so their positions
		// match.
		buildColumnTabs();
		buildFragments();
	}

	private void buildFragments() {

		// Clearing first means a reload replaces the pages rather than adding to them.
		fragmentsList.clear();
		int count = channellist.size();
		for (int index = 0; index < count; index++) {
			ChannelItem channel = (ChannelItem) channellist.get(index);
			String kind = channel.getName();
			// Each channel name is mapped to its own fragment class by createFragment, in list
			// order.
			fragment = createFragment(kind);
			fragmentsList.add(fragment);
		}
		adapter.setFragments(fragmentsList);
	}

	/**
	 * Maps a channel name by exact string match to a new instance of its page fragment, and stores
	 * it in the fragment field before returning it. Names are compared with equals on kind, so a
	 * null kind throws a NullPointerException.
	 */
	public Fragment createFragment(String kind) {
		if (kind.equals("人生感悟")) {
			fragment = new RenshengganwuFragment_();
		} else if (kind.equals("经典语录")) {
			fragment = new JingdianyuluFragment_();
		} else if (kind.equals("励志文章")) {
			fragment = new LizhiwenzhangFragment_();
		} else if (kind.equals("励志故事")) {
			fragment = new LizhigushiFragment_();
		} else if (kind.equals("励志名言")) {
			fragment = new LizhimingyanFragment_();
		} else if (kind.equals("励志电影")) {
			fragment = new LizhidianyingFragment_();
		} else if (kind.equals("职场励志")) {
			fragment = new ZhichanglizhiFragment_();
		} else if (kind.equals("青春励志")) {
			fragment = new QingchunlizhiFragment_();
		} else if (kind.equals("为人处世")) {
			fragment = new WeirenchushiFragment_();
		} else if (kind.equals("励志演讲")) {
			fragment = new LizhiyanjiangFragment_();
		} else if (kind.equals("经典美文")) {
			fragment = new MeiwenFragment_();
		} else if (kind.equals("励志口号")) {
			fragment = new LizhikouhaoFragment_();
		} else if (kind.equals("励志教育")) {
			fragment = new LizhijiaoyuFragment_();
		} else if (kind.equals("大学生励志")) {
			fragment = new DaxueshenglizhiFragment_();
		} else if (kind.equals("成功励志")) {
			fragment = new ChenggonglizhiFragment_();
		} else if (kind.equals("励志人物")) {
			fragment = new LizhirenwuFragment_();
		} else if (kind.equals("名人名言")) {
			fragment = new MingrenmingyanFragment_();
		} else if (kind.equals("励志歌曲")) {
			fragment = new LizhigequFragment_();
		} else if (kind.equals("人生哲理")) {
			fragment = new ZheliFragment_();
		} else if (kind.equals("经典句子")) {
			fragment = new JingdianyuduanFragment_();
		} else if (kind.equals("励志创业")) {
			fragment = new LizhichuangyeFragment_();
		} else if (kind.equals("高三励志")) {
			fragment = new GaosanlizhiFragment_();
		} else if (kind.equals("家庭教育")) {
			fragment = new JiatingjiaoyuFragment_();
		} else if (kind.equals("感恩励志")) {
			fragment = new GanenlizhiFragment_();
		} else if (kind.equals("伤感日志")) {
			fragment = new ShangganFragment_();
		} else if (kind.equals("励志书籍")) {
			fragment = new LizhishujiFragment_();
		} else if (kind.equals("励志诗歌")) {
			fragment = new LizhishigeFragment_();
		} else if (kind.equals("经典散文")) {
			fragment = new JingdiansanwenFragment_();
		} else if(kind.equals("小小说")) {
			fragment = new DuanpianxiaoshuoFragment_();
		}
		return fragment;
	}

	private void buildColumnTabs() {

		// Removing the old tabs first stops a rebuild from appending a second set.
		columnRadioGroup.removeAllViews();
		int count = channellist.size();
		// Passes the screen width, shade images and containers to the scroll view before any tab
		// is added.
		columnScrollView.setupColumns(getActivity(), screenWidth, columnRadioGroup, shadeLeft, shadeRight,
				moreColumnsContainer, columnRelativeLayout);
		for (int i = 0; i < count; i++) {
			ChannelItem channel = (ChannelItem) channellist.get(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins and padding are raw pixel values, not dp.
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView columnTextView = new TextView(getActivity());
			columnTextView.setTextAppearance(getActivity(), R.style.top_category_scroll_view_item_text);
			columnTextView.setBackgroundResource(R.drawable.radio_buttong_bg);
			columnTextView.setGravity(Gravity.CENTER);
			columnTextView.setPadding(5, 5, 5, 5);
			// The view id equals the tab's position, which is also the index of its page in
			// fragmentsList.
			columnTextView.setId(i);
			columnTextView.setText(channel.getName());
			columnTextView.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
			if (selectedColumn == i) {
				columnTextView.setSelected(true);
			}
			// The click listener gets this fragment so that the tapped tab can drive it.
			View.OnClickListener tabClickListener = new InfoTabClickListener(this);
			columnTextView.setOnClickListener(tabClickListener);
			columnRadioGroup.addView(columnTextView, i, params);
		}
	}

	/**
	 * Highlights one tab and scrolls the row so that tab sits in the middle of the screen.
	 */
	void selectColumn(int index) {
		selectedColumn = index;
		for (int i = 0; i < columnRadioGroup.getChildCount(); i++) {
			View localView = columnRadioGroup.getChildAt(index);
			int i2 = localView.getMeasuredWidth();
			int l1 = localView.getLeft();
			// Scroll x is the tab's centre minus half the screen. Example: left 600, width 100,
			// screen 480 gives 600 + 50 - 240 = 410.
			int i3 = l1 + i2 / 2 - screenWidth / 2;
			columnScrollView.smoothScrollTo(i3, 0);
		}
		int count = columnRadioGroup.getChildCount();
		// Exactly one tab is left selected: the one at index.
		for (int i = 0; i < count; i++) {
			View checkView = columnRadioGroup.getChildAt(i);
			checkView.setSelected(i == index);
		}
	}

	/**
	 * Needs extras with a non-null "action" string. Otherwise bundle or action is null and the
	 * call throws.
	 */
	protected void handleChangeAction(Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = bundle.getString("action");
		if (action.equals("change")) {
			// The old page fragments are removed from the FragmentManager before reloadData builds
			// new ones in their place.
			removeFragments();
			reloadData();
			// Raises the offscreen limit to the number of channels, so every page stays alive.
			fragmentPager.setOffscreenPageLimit(channellist.size());
		}
	}

	/**
	 * Removes every page from the list in a single transaction.
	 */
	public void removeFragments() {
		FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		for (int i = 0; i < fragmentsList.size(); i++) {
			ft.remove((Fragment) fragmentsList.get(i));
		}
		// commitAllowingStateLoss does not throw if the activity has already saved its state,
		// unlike commit.
		ft.commitAllowingStateLoss();
	}

	protected void handleActionIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		String action = bundle.getString("action");
		if (action.equals("open")) {
		} else if (action.equals("close")) {
		}
	}

}
