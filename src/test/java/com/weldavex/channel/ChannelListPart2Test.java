package com.weldavex.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.weldavex.R;
import com.weldavex.activity.BaseActivity;
import com.weldavex.activity.NewsDetailActivity_;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.fragment.channel.*;
import com.weldavex.network.HttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

/** The channel lists Lizhimingyan to Zhichanglizhi, hosted by BaseActivity, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListPart2Test {

    /** Their footer appends the next page, counting down from the last one. */
    private static final List<Class<? extends BaseFragment>> APPENDING = Arrays.asList(
            LizhimingyanFragment_.class, LizhirenwuFragment_.class, LizhishigeFragment_.class,
            LizhiyanjiangFragment_.class, MeiwenFragment_.class, MingrenmingyanFragment_.class,
            QingchunlizhiFragment_.class, WeirenchushiFragment_.class, ZheliFragment_.class,
            ZhichanglizhiFragment_.class);
    private static final List<Class<? extends BaseFragment>> LISTS = new ArrayList<>(APPENDING);
    static {
        LISTS.addAll(Arrays.asList(LizhishujiFragment_.class, LizhiwenzhangFragment_.class,
                RenshengganwuFragment_.class, ShangganFragment_.class));
    }

    private SiteServer site;
    private BaseActivity host;

    @Before
    public void setUp() {
        site = SiteServer.start(0, null);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + site.getPort());
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        site.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private BaseFragment open(Class<? extends BaseFragment> c) throws Exception {
        BaseFragment f = c.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return f;
    }

    private static ListView list(BaseFragment f) {
        return (ListView) f.getView().findViewById(R.id.newslistview);
    }

    private static List<String> titles(BaseFragment f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list(f).getAdapter().getCount(); i++) {
            Object item = list(f).getAdapter().getItem(i);
            if (item instanceof NewsItem) {
                out.add(((NewsItem) item).getTitle());
            }
        }
        return out;
    }

    private static boolean loaded(BaseFragment f) {
        return !((SwipeRefreshLayout) f.getView().findViewById(R.id.newslist_container)).isRefreshing()
                && !titles(f).isEmpty();
    }

    /** The titles the app's parser reads from page n of the stand-in's list for the fragment's channel. */
    private static List<String> page(BaseFragment f, int n) {
        Context ctx = RuntimeEnvironment.getApplication();
        String word = f.getClass().getSimpleName().replace("Fragment_", "").toLowerCase();
        List<String> out = new ArrayList<>();
        for (Object o : ArticleParser.getInstance(ctx).parsePostList(
                HttpUtils.httpGetOrEmpty(ctx, f.getLizhiUrl(word, n)))) {
            out.add(((NewsItem) o).getTitle());
        }
        return out;
    }

    /** Runs the main looper (delayed posts included) until the condition holds, for at most 10 s. */
    private static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail(what);
    }

    @Test
    public void eachListShowsItsChannelsArticlesAndOpensTheTappedOne() throws Exception {
        for (Class<? extends BaseFragment> c : LISTS) {
            BaseFragment f = open(c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            List<String> site = page(f, 0);
            site.addAll(page(f, 1));
            assertTrue(c.getSimpleName() + " " + titles(f), site.containsAll(titles(f)));

            list(f).performItemClick(null, 0, 0);
            Intent detail = shadowOf(host).getNextStartedActivity();
            assertEquals(NewsDetailActivity_.class.getName(), detail.getComponent().getClassName());
            assertEquals(titles(f).get(0), ((NewsItem) detail.getSerializableExtra("newModle")).getTitle());
            assertTrue(detail.hasExtra("mweb"));
        }
    }

    @Test
    public void retryReloadsTheFirstPageAndTheFooterAppendsTheNextOne() throws Exception {
        for (Class<? extends BaseFragment> c : APPENDING) {
            BaseFragment f = open(c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            List<String> first = page(f, 0);
            List<String> expected = new ArrayList<>(first);
            expected.addAll(page(f, 1));

            f.getView().findViewById(R.id.webrefresh).performClick();
            idleUntil(c.getSimpleName() + " reloads", () -> loaded(f) && titles(f).equals(first));
            list(f).findViewById(R.id.swipe_footer_button).performClick();
            idleUntil(c.getSimpleName() + " appends", () -> titles(f).size() > first.size());
            assertEquals(c.getSimpleName(), expected, titles(f));
        }
    }

    @Test
    public void offlineEachListShowsItsSavedCopy() throws Exception {
        List<List<String>> online = new ArrayList<>();
        for (Class<? extends BaseFragment> c : LISTS) {
            BaseFragment f = open(c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            online.add(titles(f));
        }
        for (NetworkInfo info : ((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        for (int i = 0; i < LISTS.size(); i++) {
            BaseFragment f = open(LISTS.get(i));
            idleUntil(LISTS.get(i).getSimpleName() + " shows its copy", () -> loaded(f));
            assertEquals(online.get(i), titles(f));
            assertFalse(f.getView().findViewById(R.id.rl_nonet).isShown());
        }
    }
}
