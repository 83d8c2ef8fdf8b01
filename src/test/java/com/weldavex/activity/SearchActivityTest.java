/*
 * Tests the search screen against the local site server: an empty keyword is refused with a toast
 * and no result list, and a real keyword is searched, paged to its end and one result opened.
 * setUp builds a fresh activity for each test.
 */
package com.weldavex.activity;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import site.SiteServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SiteServer site;
    private SearchActivity_ activity;

    @Before
    public void setUp() {
        site = TestSupport.startSite();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity_.class);
        intent.putExtra("mweb", false);
        activity = Robolectric.buildActivity(SearchActivity_.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    /**
     * Sets the text and makes the field focused both on the view and in the shadow's current focus
     * before tapping search.
     */
    private void search(String keyword) {
        activity.keywordEdit.setText(keyword);
        activity.keywordEdit.requestFocus();
        shadowOf(activity).setCurrentFocus(activity.keywordEdit);
        activity.searchButton.performClick();
    }

    @Test
    public void emptyKeywordIsRefused() {
        search("");
        assertEquals(activity.getString(R.string.keyword_cannot_be_null), ShadowToast.getTextOfLatestToast());
        // The result area stays GONE, which shows no search ran.
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());

        // with no focused view the tap is still taken
        ShadowToast.reset();
        shadowOf(activity).setCurrentFocus(null);
        activity.searchButton.performClick();
        // The earlier toast was cleared by reset, so this assert sees a toast raised by this
        // second tap.
        assertEquals(activity.getString(R.string.keyword_cannot_be_null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchesPagesThroughResultsAndOpensOne() {
        // The stand-in has six articles with this word, three a page.
        search("坚持");
        // First page of three.
        idleUntil(() -> activity.items.size() == 3);

        activity.listView.findViewById(R.id.swipe_footer_button).performClick();
        idleUntil(() -> activity.items.size() == 6);
        // hasMore must be false once all six results are loaded.
        assertFalse(activity.listView.hasMore());

        // Position 4 is the fifth result; the started intent must carry that same item, matched by
        // its source URL.
        activity.listView.performItemClick(null, 4, 4);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity_.class.getName(), next.getComponent().getClassName());
        NewsItem opened = (NewsItem) next.getSerializableExtra("newModle");
        assertEquals(((NewsItem) activity.items.get(4)).getSource(), opened.getSource());
    }
}
