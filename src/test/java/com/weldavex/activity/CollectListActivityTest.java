/*
 * Tests the collected-articles screen against the local database only: each test starts from an
 * empty news table, stores items through NewsDao and checks how CollectListActivity_ pages them
 * and how it reacts to the broadcast announcing a collect or an uncollect. Lists are awaited with
 * idleUntil because they fill after setup returns.
 */
package com.weldavex.activity;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollectListActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.emptyNewsTable();
    }

    /**
     * The source built from the title keeps each item distinct and is the key later passed to
     * deleteNews.
     */
    private NewsItem collect(String title) {
        NewsItem item = new NewsItem();
        item.setTitle(title);
        item.setSource("http://www.lz13.cn/a/" + title + ".html");
        item.setDocid("hastitle");
        item.setContent("<div class=\"PostContent\"><p>" + title + "</p></div>");
        NewsDao.getInstance(app).insertNews(item);
        return item;
    }

    /**
     * Uses the same action string the detail screen broadcasts, with the action extra naming
     * collect or uncollect.
     */
    private void announce(String action) {
        Intent intent = new Intent("NewsDetailActivity.ACTION_UPDATE");
        intent.putExtra("action", action);
        app.sendBroadcast(intent);
    }

    private static String firstTitle(CollectListActivity activity) {
        return ((NewsItem) activity.newsList.get(0)).getTitle();
    }

    @Test
    public void pagesAndFollowsCollectAndUncollect() {
        for (int i = 1; i <= 25; i++) {
            collect("c" + i);
        }
        CollectListActivity_ activity = Robolectric.buildActivity(CollectListActivity_.class).setup().get();
        // With 25 stored, the first page holds 20 and the last inserted, c25, comes first.
        idleUntil(() -> activity.newsList.size() == 20);
        assertEquals("c25", firstTitle(activity));

        // The footer button loads the next page; only 5 remain, so the list reaches 25.
        activity.listView.findViewById(R.id.swipe_footer_button).performClick();
        idleUntil(() -> activity.newsList.size() == 25);

        NewsItem added = collect("c26");
        announce("collect");
        // After a collect broadcast the list reloads with the new item on top, 26 in all.
        idleUntil(() -> activity.newsList.size() == 26 && "c26".equals(firstTitle(activity)));

        NewsDao.getInstance(app).deleteNews(added.getSource());
        announce("uncollect");
        // Uncollect removes it again: back to 25 with c25 first.
        idleUntil(() -> activity.newsList.size() == 25 && "c25".equals(firstTitle(activity)));
    }

    @Test
    public void emptyListSaysSo() {
        CollectListActivity_ activity = Robolectric.buildActivity(CollectListActivity_.class).setup().get();
        // With the table empty the screen shows noNetLayout and toasts the not_data string.
        idleUntil(() -> activity.noNetLayout.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.not_data), ShadowToast.getTextOfLatestToast());
    }
}
