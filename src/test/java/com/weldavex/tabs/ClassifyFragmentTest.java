/*
 * Tests the daily-article tab, ClassifyFragment_, hosted in TabsTestSupport.Host. Articles are
 * written as files into a temporary folder, which the SiteServer serves. Each test dates its
 * articles through DateUtils.formatDate some days back, starts the site on that folder, opens the
 * fragment and polls until the one article shown is the expected one. setUp empties the news table
 * so that saved items cannot leak between tests, and tearDown stops the site.
 */
package com.weldavex.tabs;

import static com.weldavex.TestSupport.idleUntil;
import static com.weldavex.tabs.TabsTestSupport.article;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;
import com.weldavex.fragment.ClassifyFragment_;
import com.weldavex.tabs.TabsTestSupport.Host;
import com.weldavex.utils.DateUtils;
import com.weldavex.widget.swiptview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;

import site.SiteServer;

/** The daily-article tab against the day API and the random page of the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SiteServer site;

    @Before
    public void setUp() {
        TestSupport.emptyNewsTable();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    private static String day(int daysAgo) {
        return DateUtils.formatDate(daysAgo, "yyyy-MM-dd");
    }

    /**
     * Returns the article only when exactly one non-footer row exists, and null otherwise; shows()
     * is therefore false while a load is under way and when zero or several rows are listed.
     */
    private static NewsItem shown(ListView list) {
        return list.getCount() - list.getFooterViewsCount() == 1 ? (NewsItem) list.getAdapter().getItem(0) : null;
    }

    private static boolean shows(ListView list, String title) {
        NewsItem item = shown(list);
        return item != null && title.equals(item.getTitle());
    }

    /** The footer button is disabled while the list loads more. */
    private static boolean loading(XListView list) {
        return !list.findViewById(R.id.swipe_footer_button).isEnabled();
    }

    private XListView open(ClassifyFragment_ fragment) {
        TabsTestSupport.host(fragment);
        return (XListView) fragment.getView().findViewById(R.id.mainlistview);
    }

    @Test
    public void todayEarlierDaysAndTheRandomArticle() throws Exception {
        Path data = folder.getRoot().toPath();
        // One article for today and one for yesterday, both in the meiriyiwen channel, so that
        // loading more can step back one day.
        article(data, "d0", "meiriyiwen", "今天的文章", day(0));
        article(data, "d1", "meiriyiwen", "昨天的文章", day(1));
        site = TestSupport.startSite(data);
        ClassifyFragment_ fragment = new ClassifyFragment_();
        XListView list = open(fragment);
        idleUntil(() -> shows(list, "今天的文章"));
        // The item's date is the same day written without dashes, while the file used the dashed
        // form.
        assertEquals(DateUtils.formatDate(0, "yyyyMMdd"), shown(list).getDate());

        // Loading more must replace the item with the previous day's article; the wait also
        // requires the footer button to be enabled again.
        list.findViewById(R.id.swipe_footer_button).performClick();
        idleUntil(() -> shows(list, "昨天的文章") && !loading(list));

        // Refreshing goes back to today's article.
        fragment.onRefresh();
        idleUntil(() -> shows(list, "今天的文章"));

        fragment.getView().findViewById(R.id.iv_random).performClick();
        // The random article is recognised by the date 19000101 rather than by a title.
        idleUntil(() -> shown(list) != null && "19000101".equals(shown(list).getDate()));

        // the refresh button brings today's list back after the random article
        fragment.getView().findViewById(R.id.webrefresh).performClick();
        idleUntil(() -> shows(list, "今天的文章"));
    }

    @Test
    public void emptyDayAndOfflineLoadMoreStopTheList() throws Exception {
        Path data = folder.getRoot().toPath();
        // Only an article from three days back exists, so the request for today finds nothing.
        article(data, "d3", "meiriyiwen", "三天前的文章", day(3));
        site = TestSupport.startSite(data);
        ClassifyFragment_ fragment = new ClassifyFragment_();
        XListView list = open(fragment);
        Host host = (Host) fragment.getActivity();
        // An empty day must end in the httpError toast with no rows and the footer enabled, not
        // stuck in loading.
        idleUntil(() -> ShadowToast.showedToast(host.getString(R.string.httpError)));
        assertEquals(0, list.getCount() - list.getFooterViewsCount());
        assertFalse(loading(list));

        // Once offline, loading more must show the not_network toast and re-enable the footer.
        TestSupport.goOffline();
        list.findViewById(R.id.swipe_footer_button).performClick();
        idleUntil(() -> host.getString(R.string.not_network).equals(ShadowToast.getTextOfLatestToast())
                && !loading(list));
    }
}
