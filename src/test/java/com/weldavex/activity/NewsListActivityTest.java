/*
 * Tests the keyword article list against the local site server: it loads two pages of three, picks
 * the first sort-menu entry, reloads both pages and checks that the same six articles come back in
 * exactly reverse order.
 */
package com.weldavex.activity;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    private SiteServer site;

    @Before
    public void setUp() {
        site = TestSupport.startSite();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    /**
     * Maps items to their source URLs, which serve as identities when comparing orders; the raw
     * List parameter accepts the untyped newsList.
     */
    private static List<String> sources(List items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            out.add(((NewsItem) o).getSource());
        }
        return out;
    }

    @Test
    public void keywordListIsPagedAndSortedBothWays() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity_.class);
        // The keyword extra decides which articles the list asks the server for.
        intent.putExtra("cookkeyword", "坚持");
        NewsListActivity_ activity = Robolectric.buildActivity(NewsListActivity_.class, intent).setup().get();
        idleUntil(() -> activity.newsList.size() == 3);

        // The footer tap fetches page two, taking the list from 3 to 6.
        activity.listView.findViewById(R.id.swipe_footer_button).performClick();
        idleUntil(() -> activity.newsList.size() == 6);
        List<String> newestFirst = sources(activity.newsList);

        // The first sort entry is the current key ("hot"), so it flips the order to ascending.
        ListView menu = (ListView) activity.popupWindow.getContentView().findViewById(R.id.listView);
        menu.performItemClick(null, 0, 0);
        // Re-sorting starts again from one page; the wait also requires the first three to differ
        // from the earlier ones, so it cannot pass on the old list.
        idleUntil(() -> activity.newsList.size() == 3 && !sources(activity.newsList).equals(newestFirst.subList(0, 3)));
        activity.listView.findViewById(R.id.swipe_footer_button).performClick();
        idleUntil(() -> activity.newsList.size() == 6);

        List<String> oldestFirst = sources(activity.newsList);
        Collections.reverse(oldestFirst);
        // Reversing the ascending six must give the descending six exactly; for example a..f
        // newest first means f..a oldest first.
        assertEquals(newestFirst, oldestFirst);
    }
}
