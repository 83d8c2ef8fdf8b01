/*
 * Checks that choosing the big text size stores 22 under the textsize preference and broadcasts
 * the choice, that an article opened afterwards draws its body at 22 sp, and that the back button
 * finishes the screen. The site server and an empty news table are set up so the article can load.
 */
package com.weldavex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.utils.PrefsUtils;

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
public class TextSizeSelectActivityTest {

    private SiteServer site;

    @Before
    public void setUp() {
        site = TestSupport.startSite();
        TestSupport.emptyNewsTable();
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    @Test
    public void chosenSizeIsAnnouncedAndUsedByTheArticle() {
        TextSizeSelectActivity_ select = Robolectric.buildActivity(TextSizeSelectActivity_.class).setup().get();
        select.findViewById(R.id.Textsize_big).performClick();

        // 16 is only the default getInt2 returns when nothing is stored, so reading 22 shows the
        // tap saved it.
        assertEquals(22, PrefsUtils.getInt2(select, "textsize", 16));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("TextSizeSelect.ACTION_UPDATE", last.getAction());
        assertEquals("big", last.getStringExtra("action"));

        NewsDetailActivity_ article = NewsDetailActivityTest.open(NewsDetailActivityTest.article());
        // Converts 22 sp to pixels with the article's display metrics; at a scaled density of 1
        // that is 22 px, and the 0.01 tolerance absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, article.getResources().getDisplayMetrics());
        assertEquals(px, article.contentView.getTextSize(), 0.01f);

        // The back button must finish the activity, checked through isFinishing.
        select.findViewById(R.id.iv_back).performClick();
        assertEquals(true, select.isFinishing());
    }
}
