/*
 * Drives fifteen channel list fragments inside one resumed BaseActivity, against a site server
 * that is started and stopped around each test. open adds a fragment with its view built at once.
 * idleUntil then polls loaded, which reads the swipe layout's spinner and the adapter's NewsItem
 * titles, until a page is in. Expected titles come from outside the fragment: siteTitles reads
 * article files on disk, and pageTitles fetches a page through HttpUtils and runs the app's parser
 * on it. The static helpers are shared with ChannelListPart2Test.
 */
package com.weldavex.channel;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.activity.BaseActivity;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.fragment.channel.*;
import com.weldavex.network.HttpUtils;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

/** The channel lists Chenggonglizhi to Lizhikouhao, hosted by BaseActivity, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListPart1Test {

    /**
     * Every test walks these classes in this order, and word() derives each one's channel from its
     * simple name.
     */
    private static final List<Class<? extends BaseFragment>> LISTS = Arrays.asList(
            ChenggonglizhiFragment_.class, DaxueshenglizhiFragment_.class, DuanpianxiaoshuoFragment_.class,
            GanenlizhiFragment_.class, GaosanlizhiFragment_.class, JiatingjiaoyuFragment_.class,
            JingdiansanwenFragment_.class, JingdianyuduanFragment_.class, JingdianyuluFragment_.class,
            LizhichuangyeFragment_.class, LizhidianyingFragment_.class, LizhigequFragment_.class,
            LizhigushiFragment_.class, LizhijiaoyuFragment_.class, LizhikouhaoFragment_.class);

    private SiteServer site;
    private BaseActivity host;

    @Before
    public void setUp() {
        site = TestSupport.startSite();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    /** The site word of a list: sanwen.net's "novel"/"sanwen", else the lz13 word of the class name. */
    private static String word(Class<?> c) {
        // ChenggonglizhiFragment_ gives "chenggonglizhi", and DuanpianxiaoshuoFragment_ gives
        // "duanpianxiaoshuo", which the next line maps to "novel".
        String name = c.getSimpleName().replace("Fragment_", "").toLowerCase();
        return name.equals("duanpianxiaoshuo") ? "novel" : name.equals("jingdiansanwen") ? "sanwen" : name;
    }

    private static boolean onSanwenNet(Class<?> c) {
        // True only for the two renamed words: their pages are numbered from 1 through
        // getSanwenNetUrl, and the rest from 0 through getLizhiUrl.
        return word(c).equals("novel") || word(c).equals("sanwen");
    }

    /** The titles of the stand-in's article files for one channel word. */
    private static Set<String> siteTitles(String word) throws Exception {
        Set<String> titles = new HashSet<>();
        try (Stream<Path> files = Files.list(Paths.get("stubs/site/data"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                List<String> lines = Files.readAllLines(f, StandardCharsets.UTF_8);
                // The trailing space lets a word at the end of the line match, and the leading
                // space stops a match inside a longer word: a first line ending in " gaosanlizhi"
                // matches "gaosanlizhi" but not "sanlizhi".
                if (f.toString().endsWith(".txt") && (lines.get(0) + " ").contains(" " + word + " ")) {
                    lines.stream().filter(l -> l.startsWith("title: ")).forEach(l -> titles.add(l.substring(7)));
                }
            }
        }
        return titles;
    }

    /** Adds a new fragment of class c to the host's content. */
    static BaseFragment open(BaseActivity host, Class<? extends BaseFragment> c) throws Exception {
        BaseFragment f = c.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        // Running the transaction now builds the view, so list() and swipe() work as soon as open
        // returns.
        host.getSupportFragmentManager().executePendingTransactions();
        return f;
    }

    static ListView list(Fragment f) {
        return (ListView) f.getView().findViewById(R.id.newslistview);
    }

    static SwipeRefreshLayout swipe(Fragment f) {
        View v = f.getView().findViewById(R.id.newslist_container);
        // Layouts name the refresh container differently, and newslist_container is tried first.
        return (SwipeRefreshLayout) (v != null ? v : f.getView().findViewById(R.id.swipe_container));
    }

    private static boolean idle(Fragment f) {
        return !swipe(f).isRefreshing();
    }

    static boolean loaded(Fragment f) {
        // Not refreshing is also true before a load starts, so at least one article must be shown
        // as well.
        return idle(f) && !titles(f).isEmpty();
    }

    static List<String> titles(Fragment f) {
        List<String> out = new ArrayList<>();
        ListView lv = list(f);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Entries that are not NewsItem objects, null ones included, are skipped, which leaves
            // article titles only.
            if (lv.getAdapter().getItem(i) instanceof NewsItem) {
                out.add(((NewsItem) lv.getAdapter().getItem(i)).getTitle());
            }
        }
        return out;
    }

    /** Taps the first row: it opens NewsDetailActivity_ with that item and the "mweb" extra. */
    static void assertTapOpensDetail(BaseActivity host, Fragment f) {
        list(f).performItemClick(null, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // Compares against the first NewsItem shown, which assumes row 0 holds an article.
        assertEquals(titles(f).get(0), ((NewsItem) detail.getSerializableExtra("newModle")).getTitle());
        assertTrue(detail.hasExtra("mweb"));
    }

    /** The titles the app's parser finds on one list page of the stand-in for the fragment's channel. */
    static List<String> pageTitles(BaseFragment f, int n) {
        Class<?> c = f.getClass();
        Context ctx = RuntimeEnvironment.getApplication();
        // For DuanpianxiaoshuoFragment_ and page 2 this is getSanwenNetUrl("novel/", 2); for
        // ChenggonglizhiFragment_ and page 0 it is getLizhiUrl("chenggonglizhi", 0).
        String url = onSanwenNet(c) ? f.getSanwenNetUrl(word(c) + "/", n) : f.getLizhiUrl(word(c), n);
        String html = HttpUtils.httpGetOrEmpty(ctx, url);
        List<?> items = onSanwenNet(c) ? ArticleParser.getInstance(ctx).parseCategoryList(html)
                : ArticleParser.getInstance(ctx).parsePostList(html);
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            out.add(((NewsItem) o).getTitle());
        }
        return out;
    }

    @Test
    public void eachListShowsItsChannelsArticlesAndOpensTheTappedOne() throws Exception {
        for (Class<? extends BaseFragment> c : LISTS) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            // A list shows one page, so its titles need only be a subset of the channel's titles
            // on disk.
            assertTrue(c.getSimpleName(), siteTitles(word(c)).containsAll(titles(f)));

            assertTapOpensDetail(host, f);
        }
    }

    @Test
    public void retryReloadsTheFirstPageAndTheFooterAppendsTheNextOne() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        for (Class<? extends BaseFragment> c : LISTS) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            // sanwen.net lists go on at ?p=2; lz13 lists go on counting down from the last page.
            List<String> first = pageTitles(f, onSanwenNet(c) ? 1 : 0);
            // The numbered family's next page is the page count read from page 0: with a count of
            // 3, the footer is expected to load page 3.
            int next = onSanwenNet(c) ? 2 : ArticleParser.getInstance(ctx).parsePageCount(
                    HttpUtils.httpGetOrEmpty(ctx, f.getLizhiUrl(word(c), 0)));
            List<String> expected = new ArrayList<>(first);
            expected.addAll(pageTitles(f, next));

            // The retry wait needs titles equal to page one exactly, because being non-empty
            // already holds before the retry.
            f.getView().findViewById(R.id.webrefresh).performClick();
            idleUntil(c.getSimpleName() + " reloads", () -> idle(f) && titles(f).equals(first));
            list(f).findViewById(R.id.swipe_footer_button).performClick();
            idleUntil(c.getSimpleName() + " appends", () -> titles(f).size() > first.size());
            assertEquals(c.getSimpleName(), expected, titles(f));
        }
    }

    @Test
    public void offlineEachListShowsItsSavedCopy() throws Exception {
        // Only titles are awaited here, and whether the spinner has stopped is not checked.
        assertOfflineCopies(host, LISTS, f -> !titles(f).isEmpty());
    }

    /** Loads each list online, goes offline, and checks each new instance shows its saved copy. */
    static void assertOfflineCopies(BaseActivity host, List<Class<? extends BaseFragment>> lists,
            Predicate<BaseFragment> shown) throws Exception {
        // Index i holds the titles of lists.get(i), so both loops must walk lists in the same
        // order.
        List<List<String>> online = new ArrayList<>();
        for (Class<? extends BaseFragment> c : lists) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            online.add(titles(f));
        }
        // Every list is loaded before this call, so each copy is saved while the network is up.
        TestSupport.goOffline();
        for (int i = 0; i < lists.size(); i++) {
            // A new instance, not the one loaded online, must show the saved copy.
            BaseFragment f = open(host, lists.get(i));
            idleUntil(lists.get(i).getSimpleName() + " shows its copy", () -> shown.test(f));
            assertEquals(online.get(i), titles(f));
            assertFalse(f.getView().findViewById(R.id.rl_nonet).isShown());
        }
    }
}
