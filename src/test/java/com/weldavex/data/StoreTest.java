/*
 * Each test seeds the starter database in setUp, then calls the data classes in order and checks
 * what they read back after every write.
 */
package com.weldavex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weldavex.App;
import com.weldavex.bean.ChannelItem;
import com.weldavex.bean.ChannelManager;
import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Favourites in the news table and the channel tabs in ChannelItem, on the app's database file. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SeedDb.install(app);
    }

    @Test
    public void collectedNewsAreStoredPagedAndDeleted() {
        NewsDao dao = NewsDao.getInstance(app);
        // Twenty-five rows give one full page of 20, a page of 5 and an empty third page.
        for (int i = 1; i <= 25; i++) {
            NewsItem item = new NewsItem();
            item.setTitle("标题" + i);
            item.setSource("http://www.lz13.cn/lizhi/" + i + ".html");
            item.setDigest("摘要" + i);
            item.setDocid("hastitle");
            assertTrue(dao.insertNews(item));
        }

        NewsItem stored = dao.getNews("http://www.lz13.cn/lizhi/7.html");
        assertEquals("标题7", stored.getTitle());
        assertEquals("摘要7", stored.getDigest());
        assertEquals("hastitle", stored.getDocid());

        stored.setContent("正文");
        assertTrue(dao.updateNews(stored));
        assertEquals("正文", dao.getNews(stored.getSource()).getContent());

        List<NewsItem> first = dao.getNewsPage(1);
        assertEquals(20, first.size());
        // Rows come back newest first, so the last inserted row heads page 1.
        assertEquals("标题25", first.get(0).getTitle());
        assertEquals(5, dao.getNewsPage(2).size());
        assertTrue(dao.getNewsPage(3).isEmpty());
        // getNewsUpTo(2) returns the first two pages together, 20 plus 5.
        assertEquals(25, dao.getNewsUpTo(2).size());

        assertTrue(dao.deleteNews("http://www.lz13.cn/lizhi/7.html"));
        assertNull(dao.getNews("http://www.lz13.cn/lizhi/7.html"));
        // A second delete of the same source reports false.
        assertFalse(dao.deleteNews("http://www.lz13.cn/lizhi/7.html"));
        assertEquals(24, dao.getNewsUpTo(2).size());
    }

    @Test
    public void channelsAreSeededIntoTheEmptyTableAndMoved() {
        // Clearing the singleton makes getInstance build a new manager that reads the seeded
        // table.
        ChannelManager.instance = null;
        ChannelManager manager = ChannelManager.getInstance(App.getInstance().getDatabase());

        List<ChannelItem> mine = manager.getSelectedChannels();
        List<ChannelItem> others = manager.getUnselectedChannels();
        // The seed gives 29 channels: 10 selected and 19 not.
        assertEquals(10, mine.size());
        assertEquals(19, others.size());
        assertEquals("经典散文", mine.get(0).getName());
        assertEquals(Integer.valueOf(0), others.get(0).getSelected());
        // read back from the table, not the built-in lists
        assertTrue(mine != ChannelManager.defaultChannels);

        ChannelItem moved = others.get(0);
        // Selecting a channel appends it after the existing ten, so it reads back at index 10.
        manager.updateSelected(moved, "1");
        List<ChannelItem> mineAfter = manager.getSelectedChannels();
        assertEquals(11, mineAfter.size());
        assertEquals(moved.getName(), mineAfter.get(10).getName());
        assertEquals(18, manager.getUnselectedChannels().size());
    }
}
