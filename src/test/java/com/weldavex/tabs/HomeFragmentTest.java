/*
 * Tests the essay tab, HomeFragment_, hosted in TabsTestSupport.Host against the site's list of 7
 * essays served 3 per page. setUp empties the news table, clears the "HomeFragment" preference and
 * starts the site, so each test starts with nothing saved. The offline test shows that this
 * preference keeps the first page for use without a network.
 */
package com.weldavex.tabs;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.activity.CollectListActivity_;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.bean.NewsItem;
import com.weldavex.fragment.HomeFragment_;
import com.weldavex.tabs.TabsTestSupport.Host;
import com.weldavex.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

/** The essay tab against the site stand-in's m.sanwen.com list (7 sample essays, 3 a page). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private SiteServer site;

    @Before
    public void setUp() {
        TestSupport.emptyNewsTable();
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).put("HomeFragment", "");
        site = TestSupport.startSite();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    /**
     * Counts article rows only: adapter count minus header and footer views, and 0 before any
     * adapter is set.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void pagesRefreshesAndOpensArticleAndCollectList() {
        HomeFragment_ fragment = new HomeFragment_();
        Host host = TabsTestSupport.host(fragment);
        ListView list = (ListView) fragment.getView().findViewById(R.id.newslistview);
        // Paging adds 3 rows per click, giving 3, 6 and then 7, since the last page holds only 1.
        idleUntil(() -> rows(list) == 3);

        View footer = list.findViewById(R.id.swipe_footer_button);
        footer.performClick();
        idleUntil(() -> rows(list) == 6);
        footer.performClick();
        idleUntil(() -> rows(list) == 7);
        footer.performClick();
        // A fourth click finds nothing more: it must show the no-more toast and leave the 7 rows
        // untouched.
        idleUntil(() -> ShadowToast.showedToast(host.getString(R.string.drop_down_list_footer_no_more_text)));
        assertEquals(7, rows(list));

        // Refresh reloads only the first page, so the list drops back to 3 rows.
        fragment.onRefresh();
        idleUntil(() -> rows(list) == 3);

        // Clicking row 0 must open NewsDetailActivity_ with "mweb" true and the clicked NewsItem
        // under "newModle".
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("mweb", false));
        assertEquals("http://m.sanwen.com/a/ji07.html", ((NewsItem) detail.getSerializableExtra("newModle")).getSource());
        // The article screen fetches every article by GET, whatever "mweb" says.
        TextView body = (TextView) Robolectric.buildActivity(NewsDetailActivity_.class, detail).setup().get()
                .findViewById(R.id.wb_details);
        idleUntil(() -> body.getText().toString().contains("那盏旧台灯陪我走过了整个高中"));
        // site.requests records each request as method plus URL, which lets the test check that
        // only a GET was made.
        assertTrue(site.requests.contains("GET http://m.sanwen.com/a/ji07.html"));
        assertFalse(site.requests.contains("POST http://m.sanwen.com/a/ji07.html"));

        // The collect icon opens CollectListActivity_.
        fragment.getView().findViewById(R.id.iv_collect).performClick();
        assertEquals(CollectListActivity_.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheSavedFirstPageOrTheRetryScreen() {
        HomeFragment_ online = new HomeFragment_();
        TabsTestSupport.host(online);
        ListView onlineList = (ListView) online.getView().findViewById(R.id.newslistview);
        idleUntil(() -> rows(onlineList) == 3);

        // The first fragment loaded online, which saved its first page; the offline fragment must
        // show those 3 rows plus the not_network toast.
        TestSupport.goOffline();
        HomeFragment_ offline = new HomeFragment_();
        Host host = TabsTestSupport.host(offline);
        ListView list = (ListView) offline.getView().findViewById(R.id.newslistview);
        idleUntil(() -> rows(list) == 3);
        assertEquals(host.getString(R.string.not_network), ShadowToast.getTextOfLatestToast());

        // With the saved page cleared, an offline fragment must show the rl_nonet screen instead,
        // hide the swipe container and not be refreshing.
        PrefsHelper.getInstance(host).put("HomeFragment", "");
        HomeFragment_ empty = new HomeFragment_();
        TabsTestSupport.host(empty);
        View noNet = empty.getView().findViewById(R.id.rl_nonet);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) empty.getView().findViewById(R.id.swipe_container);
        assertEquals(View.VISIBLE, noNet.getVisibility());
        assertEquals(View.GONE, swipe.getVisibility());
        assertFalse(swipe.isRefreshing());
    }
}
