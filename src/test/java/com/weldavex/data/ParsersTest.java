/*
 * Feeds hand-written HTML and JSON snippets to ArticleParser and ContentExtractor and checks each
 * field they fill in, with no network involved. setUp copies the starter database into place
 * first, because parsePostList marks an item read when its link is already in the news table. Each
 * test covers one family of pages: post lists with their read flag and page count, the other
 * sites' lists and search results, the daily JSON and random articles, and per-site content
 * extraction. The tests also check what comes back for empty, null or unmatched input.
 */
package com.weldavex.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.database2.ArticleParser;
import com.weldavex.database2.ContentExtractor;
import com.weldavex.utils.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    /**
     * This text is 82 characters long, and the post-list and search parsers return a 78-character
     * digest for it.
     */
    private static final String LONG = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十"
            + "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二";

    private ArticleParser parser;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Copied before each test so the news table exists for the read-flag lookup in
        // postListPagesAndReadFlag.
        SeedDb.install(app);
        parser = new ArticleParser(app);
    }

    @Test
    public void postListPagesAndReadFlag() {
        NewsItem kept = new NewsItem();
        kept.setSource("http://www.lz13.cn/lizhi/a.html");
        // Storing a.html first is what makes the first parsed item come back marked as read.
        NewsDao.getInstance(RuntimeEnvironment.getApplication()).insertNews(kept);
        String page = "<div class=PostHead><h3><a href='http://www.lz13.cn/lizhi/a.html'>甲</a></h3></div>"
                + "<div class=PostContent1>" + LONG + "</div>"
                + "<div class=PostHead><h3><a href='http://www.lz13.cn/lizhi/b.html'>乙</a></h3></div>"
                + "<div class=PostContent1>短文摘要</div>"
                + "<div class=PostHead><h3><a href='http://www.lz13.cn/lizhi/c.html'>丙</a></h3></div>"
                + "<div class=PostContent1></div>"
                + "<div class=pager><a href='lizhi-2.html'>2</a><a href='lizhi-12.html'>末页</a></div>";

        List<NewsItem> items = parser.parsePostList(page);
        // a short digest is kept whole, and an empty one ends no loop
        assertEquals(3, items.size());
        assertEquals("甲", items.get(0).getTitle());
        assertEquals(78, items.get(0).getDigest().length());
        assertEquals("短文摘要", items.get(1).getDigest());
        assertEquals("", items.get(2).getDigest());
        assertEquals("http://www.lz13.cn/lizhi/b.html", items.get(1).getSource());
        assertEquals("hastitle", items.get(1).getDocid());
        assertTrue(items.get(0).isRead());
        assertFalse(items.get(1).isRead());
        // Empty input gives null, not an empty list.
        assertNull(parser.parsePostList(""));

        // The page count comes from the last-page link, so lizhi-12.html gives 12.
        assertEquals(12, parser.parsePageCount(page));
        // Without that link the count is 0, and null input gives -1.
        assertEquals(0, parser.parsePageCount("<div class=pager><a href='lizhi-2.html'>2</a></div>"));
        assertEquals(-1, parser.parsePageCount(null));
    }

    @Test
    public void listPagesOfTheOtherSites() {
        List<NewsItem> cp = parser.parseCpList("<ul class=cplist_style1>"
                + "<li><a href='/cp/1'><img src='1.jpg'><p class=cpn>菜一</p><p class=step>三步</p><p class=nd>容易</p></a></li>"
                + "<li><a href='/sc/2'><img src='2.jpg'><p class=cpn>菜二</p><p class=heatinfo>热门</p></a></li></ul>");
        // The docid is the first path segment of the link: /cp/1 gives "cp" and /sc/2 gives "sc".
        assertEquals("cp", cp.get(0).getDocid());
        assertEquals("三步", cp.get(0).getDigest());
        assertEquals("容易", cp.get(0).getTag());
        assertEquals("sc", cp.get(1).getDocid());
        // Without a step paragraph, the heatinfo text becomes the digest, and the source keeps the
        // relative href.
        assertEquals("热门", cp.get(1).getDigest());
        assertEquals("/sc/2", cp.get(1).getSource());
        assertNull(parser.parseCpList(""));

        List<NewsItem> middle = parser.parseMiddleList("<section class=middle_mode><a href='/sanwen/1.html'>"
                + "<h3>散文一</h3><img src='http://img/1.jpg'></a><div class=item_info><span class=src>作者甲</span>"
                + "<span class=time>2016-11-02</span></div></section>");
        assertEquals(1, middle.size());
        // The relative href /sanwen/1.html is joined to the mobile host to make an absolute
        // source.
        assertEquals("http://m.sanwen.com/sanwen/1.html", middle.get(0).getSource());
        assertEquals("作者甲", middle.get(0).getDigest());
        assertEquals("2016-11-02", middle.get(0).getTag());
        assertEquals("http://img/1.jpg", middle.get(0).getImgsrc());
        assertNull(parser.parseMiddleList(null));

        List<NewsItem> category = parser.parseCategoryList("<ul class=categorylist>"
                + "<li><h3><a href='novel/'>小说</a><a href='novel/1.html'>小说一</a></h3><p class=dl>2016-11-02 10:00 阅读</p></li>"
                + "<li><h3><a href='novel/2.html'>小说二</a></h3><p class=dl>短</p></li></ul>");
        // the second item's date text is shorter than 10 characters, so it is kept whole
        assertEquals(2, category.size());
        assertEquals("短", category.get(1).getTag());
        assertEquals("小说一", category.get(0).getTitle());
        // The h3's first link is taken as the category and goes into the digest; the last link
        // gives the title.
        assertEquals("小说", category.get(0).getDigest());
        assertEquals("http://www.sanwen.net/novel/1.html", category.get(0).getSource());
        // The tag is the first ten characters of the date line: "2016-11-02 10:00 阅读" gives
        // "2016-11-02".
        assertEquals("2016-11-02", category.get(0).getTag());
        assertTrue(category.get(0).getImgsrc().matches("assets://(1[0-9]|[0-9])\\.jpg"));

        String results = "<div class=result><h3 class=c-title><a href='http://www.lz13.cn/x.html'>搜到</a></h3>"
                + "<div class=c-abstract>" + LONG + "</div></div>"
                + "<div class=result><h3 class=c-title><a href='http://www.lz13.cn/y.html'>空</a></h3>"
                + "<div class=c-abstract></div></div><a class=pager-next-foot href='#'>下一页</a>";
        List<NewsItem> found = parser.parseSearchResults(results);
        assertEquals(2, found.size());
        assertEquals("http://www.lz13.cn/x.html", found.get(0).getSource());
        assertEquals(78, found.get(0).getDigest().length());
        // The second argument is a page number: with the next link present, page 1 reports a pager
        // and page 2 does not.
        assertTrue(parser.hasPager(results, 1));
        assertFalse(parser.hasPager(results, 2));
        assertFalse(parser.hasPager("", 1));
    }

    @Test
    public void dailyArticleFromJsonAndRandomPage() {
        // The JSON is wrapped in a callback call, which the parser strips before reading the
        // object.
        List<NewsItem> day = parser.parseJsonArticle("callback({\"title\":\"日文\",\"content\":\"<p>正文<b>一</b></p>\","
                + "\"author\":\"作者\",\"date\":\"20161201\"});");
        assertEquals(1, day.size());
        assertEquals("日文", day.get(0).getTitle());
        // Tags inside the content are dropped and their text kept; trim allows for surrounding
        // whitespace.
        assertEquals("正文一", day.get(0).getContent().trim());
        assertEquals("作者", day.get(0).getDigest());
        assertEquals("20161201", day.get(0).getDate());
        assertEquals("日文20161201", day.get(0).getSource());
        // An object missing keys gives an empty list, not null.
        assertTrue(parser.parseJsonArticle("{\"title\":\"缺键\"}").isEmpty());

        List<NewsItem> random = parser.parseArticle("<div id=article_show><h1>随机</h1>"
                + "<div class=article_text><p>随机正文</p></div><p class=article_author>某人</p></div>");
        assertEquals("随机", random.get(0).getTitle());
        assertEquals("随机正文", random.get(0).getContent().trim());
        assertEquals("某人", random.get(0).getDigest());
        // The page carries no date, so the source uses today's date and is compared with formatNow
        // at test time.
        assertEquals("随机" + DateUtils.formatNow("yyyyMMdd"), random.get(0).getSource());
        // HTML without the article block gives an empty list, while empty input gives null.
        assertTrue(parser.parseArticle("<p>no article</p>").isEmpty());
        assertNull(parser.parseArticle(""));
    }

    @Test
    public void extractContentPerSite() {
        ContentExtractor extractor = new ContentExtractor(RuntimeEnvironment.getApplication());
        String sanwen = extractor.extractContent("<div class=article-content>甲<br>乙<br>丙"
                + "<img src='x.jpg'><script>s()</script> 来自www.sanwen.com</div>", true, "sanwen");
        // The br-separated lines run together once newlines are removed; img and script go, and
        // the site address becomes 十点微文.
        assertEquals("甲乙丙 来自十点微文", sanwen.replace("\n", "").trim());

        String sanwen2 = extractor.extractContent("<div id=main><div class=content><p>正文</p>"
                + "<img src='y.jpg'> http://www.sanwen.net/</div></div>", true, "sanwen2");
        // Mode sanwen2 keeps the inner div's own markup such as <p>, removes the image and
        // replaces the site link.
        assertEquals("<p>正文</p> 十点微文", sanwen2.replace("\n", "").trim());

        String post = extractor.extractContent("<div class=PostContent><p>励志 www.lz13.cn</p>"
                + "<ul><li>相关</li></ul><div class=pager><a href='#'>2</a></div></div>", true, "default");
        // The default mode drops the related list and the pager from the post body.
        assertEquals("<p>励志 十点微文</p>", post.replace("\n", "").trim());

        // A null site mode gives an empty string, while empty HTML gives null.
        assertEquals("", extractor.extractContent("<div class=PostContent>x</div>", true, null));
        assertNull(extractor.extractContent("", true, "default"));
    }
}
