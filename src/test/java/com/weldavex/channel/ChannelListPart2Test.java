/*
 * Runs the second group of channel list fragments through ChannelListPart1Test's helpers: it opens
 * each one in a resumed BaseActivity, waits on its spinner and titles, and fetches expected pages
 * with the app's parser. These lists number pages from 0, so page 0 and page 1 are the expected
 * first page and its continuation. Two tests call the refresh listener and the footer directly.
 * One of them also checks a log line on external storage, and the other stops the server mid-test
 * and starts a new one.
 */
package com.weldavex.channel;

import static com.weldavex.TestSupport.idleUntil;
import static com.weldavex.channel.ChannelListPart1Test.assertTapOpensDetail;
import static com.weldavex.channel.ChannelListPart1Test.list;
import static com.weldavex.channel.ChannelListPart1Test.loaded;
import static com.weldavex.channel.ChannelListPart1Test.open;
import static com.weldavex.channel.ChannelListPart1Test.pageTitles;
import static com.weldavex.channel.ChannelListPart1Test.swipe;
import static com.weldavex.channel.ChannelListPart1Test.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.activity.BaseActivity;
import com.weldavex.fragment.BaseFragment;
import com.weldavex.fragment.channel.*;
import com.weldavex.widget.swiptview.SwipeListView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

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
    /**
     * A copy is made because Arrays.asList cannot grow; the static block below adds four lists
     * that the retry test leaves out.
     */
    private static final List<Class<? extends BaseFragment>> LISTS = new ArrayList<>(APPENDING);
    static {
        LISTS.addAll(Arrays.asList(LizhishujiFragment_.class, LizhiwenzhangFragment_.class,
                RenshengganwuFragment_.class, ShangganFragment_.class));
    }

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

    @Test
    public void eachListShowsItsChannelsArticlesAndOpensTheTappedOne() throws Exception {
        for (Class<? extends BaseFragment> c : LISTS) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            // This local shadows the server field and holds the titles of pages 0 and 1 together.
            List<String> site = pageTitles(f, 0);
            site.addAll(pageTitles(f, 1));
            // Either page may be shown, since a first load need not show page 0.
            assertTrue(c.getSimpleName() + " " + titles(f), site.containsAll(titles(f)));

            assertTapOpensDetail(host, f);
        }
    }

    @Test
    public void retryReloadsTheFirstPageAndTheFooterAppendsTheNextOne() throws Exception {
        for (Class<? extends BaseFragment> c : APPENDING) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            List<String> first = pageTitles(f, 0);
            List<String> expected = new ArrayList<>(first);
            expected.addAll(pageTitles(f, 1));

            f.getView().findViewById(R.id.webrefresh).performClick();
            // loaded also needs the spinner stopped, unlike the retry wait in
            // ChannelListPart1Test, which checks idle and titles.
            idleUntil(c.getSimpleName() + " reloads", () -> loaded(f) && titles(f).equals(first));
            list(f).findViewById(R.id.swipe_footer_button).performClick();
            idleUntil(c.getSimpleName() + " appends", () -> titles(f).size() > first.size());
            assertEquals(c.getSimpleName(), expected, titles(f));
        }
    }

    /**
     * One list of each refresh and load-more shape: pull-to-refresh posts
     * LizhikouhaoRefreshRunnable, LizhigushiRefreshRunnable, MingyanRefreshRunnable or
     * RenwuRefreshRunnable; the footer runs RenshengganwuLoadMoreClickListener or
     * LizhishujiLoadClickListener.
     */
    @Test
    public void pullReloadsTheNewestPageAndTheFooterAppendsUntilNoMore() throws Exception {
        // The first load's random page is also written to the day's file in the log directory.
        File logDir = new File("/mnt/sdcard/weldavex/log");
        // Old log files are removed so the final wait can pass only on a line written in this run.
        for (File old : logDir.exists() ? logDir.listFiles() : new File[0]) {
            old.delete();
        }
        // Reports external storage as mounted, for any code that checks its state before writing
        // the log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (Class<? extends BaseFragment> c : Arrays.asList(LizhikouhaoFragment_.class,
                LizhigushiFragment_.class, LizhimingyanFragment_.class, LizhirenwuFragment_.class,
                RenshengganwuFragment_.class, LizhishujiFragment_.class)) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            // The first load shows a random later page; the pull brings back the newest one.
            List<String> first = pageTitles(f, 0);
            // Confirms the first load is not page 0, so the reload wait below proves that the pull
            // changed the list.
            assertNotEquals(first, titles(f));
            List<String> expected = new ArrayList<>(first);
            expected.addAll(pageTitles(f, 1));

            // Puts the spinner in the state a real pull leaves it in, then calls the listener
            // directly; the cast fails unless the fragment implements OnRefreshListener.
            swipe(f).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            idleUntil(c.getSimpleName() + " reloads", () -> loaded(f) && titles(f).equals(first));
            // Found once and clicked twice: first to append page 1, then to reach the end.
            View footer = list(f).findViewById(R.id.swipe_footer_button);
            footer.performClick();
            idleUntil(c.getSimpleName() + " appends", () -> titles(f).size() > first.size());
            assertEquals(c.getSimpleName(), expected, titles(f));
            footer.performClick();
            // With pages 0 and 1 shown, the second click must report no more and leave the list
            // unchanged.
            idleUntil(c.getSimpleName() + " ends", () -> ShadowToast.showedToast("已经没有更多了"));
            assertEquals(c.getSimpleName(), expected, titles(f));
            // Clears recorded toasts so the next list's wait cannot pass on this list's toast.
            ShadowToast.reset();
        }
        // Polls every file in the log directory until one of them holds the random-page line.
        idleUntil("the log is written", () -> {
            for (File day : logDir.exists() ? logDir.listFiles() : new File[0]) {
                try {
                    if (new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8)
                            .contains("[randompage page is : ]")) {
                        return true;
                    }
                } catch (IOException e) {
                    // still being written
                }
            }
            return false;
        });
    }

    /** A load-more that comes back empty (the site has gone) ends with the no-more toast and no spinner. */
    @Test
    public void anEmptyLoadMoreEndsTheFootersLoading() throws Exception {
        for (Class<? extends BaseFragment> c : Arrays.asList(LizhikouhaoFragment_.class,
                LizhimingyanFragment_.class)) {
            BaseFragment f = open(host, c);
            idleUntil(c.getSimpleName() + " loads", () -> loaded(f));
            // The pull goes back to the newest page, so the footer asks for the next one.
            List<String> first = pageTitles(f, 0);
            ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            idleUntil(c.getSimpleName() + " reloads", () -> loaded(f) && titles(f).equals(first));
            // Stopped only after the reload, so page 0 is in place before the footer's fetch
            // fails.
            site.stop();
            list(f).findViewById(R.id.swipe_footer_button).performClick();
            idleUntil(c.getSimpleName() + " ends", () -> ShadowToast.showedToast("没有更多数据了"));
            // Checks the SwipeListView's own loading flag, not the refresh spinner.
            assertFalse(c.getSimpleName(), ((SwipeListView) list(f)).isLoading());
            ShadowToast.reset();
            // Reassigned to the field so that tearDown stops this server and the next list has one
            // to use.
            site = TestSupport.startSite();
        }
    }

    @Test
    public void offlineEachListShowsItsSavedCopy() throws Exception {
        // Here each saved copy must also leave the spinner stopped, as loaded requires.
        ChannelListPart1Test.assertOfflineCopies(host, LISTS, ChannelListPart1Test::loaded);
    }
}
