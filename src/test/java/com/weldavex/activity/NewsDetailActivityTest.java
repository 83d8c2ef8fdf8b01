/*
 * Tests the article screen against the local site server and the news table, both reset before
 * each test; the server is stopped and the proxy cleared afterwards. It covers reading an article
 * online, collecting it, reopening the stored copy offline from the collect list and uncollecting
 * it, the no-network state when offline with no copy, and sharing a screenshot through the popup
 * menu. The static helpers article and open are also used by TextSizeSelectActivityTest.
 */
package com.weldavex.activity;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsDetailActivityTest {

    /**
     * The article's source URL, which the site server answers and under which NewsDao stores the
     * collected item.
     */
    static final String URL = "http://www.lz13.cn/a/lz01.html";
    /**
     * A phrase from that article's body; open waits until the content view contains it.
     */
    static final String BODY = "一棵树不会在一夜之间长高";

    private SiteServer site;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        site = TestSupport.startSite();
        TestSupport.emptyNewsTable();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    /**
     * No body is set, so the screen has to get the text from the server or from a stored copy.
     */
    static NewsItem article() {
        NewsItem item = new NewsItem();
        item.setSource(URL);
        item.setTitle("每天进步一点点");
        item.setDocid("hastitle");
        return item;
    }

    /**
     * Waits up to idleUntil's limit for the body phrase and fails the test if it never shows, so
     * it cannot be used where no body is expected.
     */
    static NewsDetailActivity_ open(Intent intent) {
        NewsDetailActivity_ activity = Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup().get();
        idleUntil(() -> activity.contentView.getText().toString().contains(BODY));
        return activity;
    }

    static NewsDetailActivity_ open(NewsItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity_.class);
        // These extra keys must match the activity's spelling exactly.
        intent.putExtra("newModle", item);
        intent.putExtra("mweb", false);
        return open(intent);
    }

    /**
     * Scans the sent broadcasts newest first and returns the action extra of the latest one with
     * this action, or null if none was sent; after a collect then an uncollect it returns
     * uncollect.
     */
    private String lastAction(String broadcast) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (broadcast.equals(sent.get(i).getAction())) {
                return sent.get(i).getStringExtra("action");
            }
        }
        return null;
    }

    @Test
    public void readsArticleOnlineCollectsItAndReadsTheCopyOffline() {
        NewsDetailActivity_ online = open(article());
        assertTrue(online.contentView.getText().toString().contains(BODY));

        // The assert right after the click shows the item is stored before performClick returns.
        online.collectButton.performClick();
        assertNotNull(NewsDao.getInstance(app).getNews(URL));
        assertEquals("collect", lastAction("NewsDetailActivity.ACTION_UPDATE"));

        // Offline, the collect list opens the stored copy.
        TestSupport.goOffline();
        // With wifi and mobile disconnected, the list comes only from the database, and the detail
        // opened from it must show the stored copy.
        CollectListActivity_ list = Robolectric.buildActivity(CollectListActivity_.class).setup().get();
        idleUntil(() -> list.newsList.size() == 1);
        // Clicking row 0 starts the detail activity; its intent is taken from the shadow and built
        // with open, which still waits for the body text.
        list.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        NewsDetailActivity_ offline = open(next);
        // noNetLayout stays hidden because the stored copy was shown.
        assertEquals(View.GONE, offline.noNetLayout.getVisibility());

        // A second tap on the same button uncollects: the row is gone and the latest broadcast
        // says uncollect.
        offline.collectButton.performClick();
        assertNull(NewsDao.getInstance(app).getNews(URL));
        assertEquals("uncollect", lastAction("NewsDetailActivity.ACTION_UPDATE"));
    }

    @Test
    public void offlineWithoutCopyShowsNoNetwork() {
        TestSupport.goOffline();
        Intent intent = new Intent(app, NewsDetailActivity_.class);
        intent.putExtra("newModle", article());
        // Built without open, because open would wait for body text that never arrives when
        // offline without a copy.
        NewsDetailActivity_ activity = Robolectric.buildActivity(NewsDetailActivity_.class, intent).setup().get();
        idleUntil(() -> activity.noNetLayout.getVisibility() == View.VISIBLE);
        // The article area is hidden while the no-network layout shows.
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
    }

    @Test
    public void sharesAScreenshotOfTheArticle() {
        NewsDetailActivity_ activity = open(article());
        // The menu is a ListView inside the activity's popup window; position 1 is the share entry
        // this test uses.
        ListView menu = (ListView) activity.popupWindow.getContentView().findViewById(R.id.listView);
        menu.performItemClick(null, 1, 1);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("每天进步一点点"));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A non-zero file length shows something was rendered, which relies on the class's native
        // graphics mode; the file is deleted afterwards.
        File file = new File(image.getPath());
        assertTrue(file.length() > 0);
        file.delete();
    }
}
