/*
 * Tests one row of the NewsAdapter made by NewsAdapterFactory: the row shows the item's title and
 * digest, and each tap on its collect button flips between storing the item in the news table and
 * deleting it, switching the item's read flag and the button's background drawable with it.
 */
package com.weldavex.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewsAdapterTest {

    @Test
    public void rowShowsItemAndCollectButtonStoresAndRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty table makes the row start uncollected.
        TestSupport.emptyNewsTable();

        NewsItem item = new NewsItem();
        item.setTitle("坚持的力量");
        item.setDigest("每一步都算数");
        item.setDocid("hastitle");
        item.setSource("http://www.lz13.cn/lizhi/adapter-test.html");
        NewsAdapter adapter = NewsAdapterFactory.create(app);
        adapter.addItems(Collections.singletonList(item));

        // A null convertView forces a new row, and the FrameLayout parent gives it layout params
        // to inflate against.
        View row = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("坚持的力量", ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals("每一步都算数", ((TextView) row.findViewById(R.id.item_content)).getText().toString());
        Button collect = (Button) row.findViewById(R.id.btncollect);
        assertEquals(View.VISIBLE, collect.getVisibility());
        // getCreatedFromResId tells which drawable resource the background was loaded from.
        assertEquals(R.drawable.main_page_uncollect, shadowOf(collect.getBackground()).getCreatedFromResId());

        // First tap: the item is marked read, stored under its source, and the background switches
        // to the collected drawable.
        collect.performClick();
        assertTrue(item.isRead());
        assertNotNull(NewsDao.getInstance(app).getNews(item.getSource()));
        assertEquals(R.drawable.main_page_collect, shadowOf(collect.getBackground()).getCreatedFromResId());

        // Second tap reverses all three, so the button toggles instead of only collecting.
        collect.performClick();
        assertFalse(item.isRead());
        assertNull(NewsDao.getInstance(app).getNews(item.getSource()));
        assertEquals(R.drawable.main_page_uncollect, shadowOf(collect.getBackground()).getCreatedFromResId());
    }
}
