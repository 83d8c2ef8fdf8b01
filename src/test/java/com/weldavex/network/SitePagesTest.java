/*
 * Fetches each kind of page the app reads from a site server that setUp starts and tearDown stops,
 * through HttpUtils or NetworkUtils. Each result is then run through ArticleParser and
 * ContentExtractor as the app does. The news table is emptied first, so no parsed item starts out
 * marked as read. Each test checks counts, titles, dates, extracted text and paging for one family
 * of pages. The last test checks that an unreachable host yields an empty string.
 */
package com.weldavex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.weldavex.TestSupport;
import com.weldavex.bean.NewsItem;
import com.weldavex.database2.ArticleParser;
import com.weldavex.database2.ContentExtractor;
import com.weldavex.net.NetworkUtils;
import com.weldavex.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

/** Each page family fetched through HttpUtils from the site stand-in and read by the app's own parsers. */
@RunWith(RobolectricTestRunner.class)
public class SitePagesTest {

    /**
     * Tests append &q= and &p= to this fixed query string.
     */
    private static final String SEARCH = "http://so.lz13.cn/cse/search?s=7352731553241319358&nsid=&entry=1";

    private SiteServer site;
    private Context context;
    private ArticleParser parser;

    @Before
    public void setUp() {
        site = TestSupport.startSite();
        context = RuntimeEnvironment.getApplication();
        TestSupport.emptyNewsTable(); // the parsers look items up in the news table
        parser = ArticleParser.getInstance(context);
    }

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
    }

    @Test
    public void getAndPostCarryTheirParametersThroughTheProxy() throws Exception {
        // The name-value pairs are sent as query parameters and ask for the results for one word.
        String page = HttpUtils.httpGet(context, "http://so.lz13.cn/cse/search",
                new BasicNameValuePair("q", "坚持"), new BasicNameValuePair("p", "1"));
        List<NewsItem> found = parser.parseSearchResults(page);
        assertEquals(3, found.size());
        assertFalse(parser.hasPager(page, 2)); // the second of two pages: no "next"

        String answer = HttpUtils.httpPost(context, "http://update.example/servlet/AppUpdate",
                new BasicNameValuePair("action", "checkNewestVersion"), new BasicNameValuePair("appname", "weldavex"));
        // The answer is a JSON array whose first object carries the version name.
        assertEquals("1.1", new JSONArray(answer).getJSONObject(0).getString("verName"));
    }

    @Test
    public void lz13ListPagesAndItsArticleIsExtracted() {
        String first = HttpUtils.httpGetOrEmpty(context, "http://www.lz13.cn/lizhi/chenggonglizhi.html");
        // Page 0 reports 3 pages, and chenggonglizhi-3.html, the last one, holds a single item.
        assertEquals(3, parser.parsePageCount(first));
        List<NewsItem> items = parser.parsePostList(first);
        assertEquals("清晨的跑步者", items.get(0).getTitle()); // the page comes in GBK
        assertEquals(3, items.size());
        assertEquals(1, parser.parsePostList(
                HttpUtils.httpGetOrEmpty(context, "http://www.lz13.cn/lizhi/chenggonglizhi-3.html")).size());

        // The article is fetched by POST to the item's source.
        String article = HttpUtils.httpPostOrEmpty(context, items.get(0).getSource());
        String content = ContentExtractor.getInstance(context).extractContent(article, false, "default");
        assertTrue(content, content.contains("风雨无阻") && content.contains("十点微文"));
        // Extraction drops the related-articles block and every mention of the site's name.
        assertFalse(content, content.contains("相关文章") || content.contains("lz13"));
    }

    @Test
    public void sanwenListsPageAndTheirArticlesAreExtracted() {
        List<NewsItem> middle = parser.parseMiddleList(
                HttpUtils.httpGetOrEmpty(context, "http://m.sanwen.com/sanwen/jingdiansanwen/list_1.html"));
        assertEquals(Arrays.asList("书桌上的灯", "2016-05-16"), Arrays.asList(middle.get(0).getTitle(), middle.get(0).getTag()));
        assertEquals(1, parser.parseMiddleList(
                HttpUtils.httpGetOrEmpty(context, "http://m.sanwen.com/sanwen/jingdiansanwen/list_3.html")).size());
        String body = ContentExtractor.getInstance(context)
                .extractContent(HttpUtils.httpGetOrEmpty(context, middle.get(0).getSource()), false, "sanwen");
        // Images and scripts are stripped from the extracted body.
        assertTrue(body, body.contains("那盏旧台灯") && !body.contains("<img") && !body.contains("<script"));

        List<NewsItem> category = parser.parseCategoryList(
                HttpUtils.httpGetOrEmpty(context, "http://www.sanwen.net/sanwen/"));
        assertEquals(3, category.size());
        assertEquals(Arrays.asList("旧时光的味道", "2016-05-13"), Arrays.asList(category.get(0).getTitle(), category.get(0).getTag()));
        // The ?p=2 page holds the one remaining item.
        assertEquals(1, parser.parseCategoryList(
                HttpUtils.httpGetOrEmpty(context, "http://www.sanwen.net/sanwen/?p=2")).size());
        // The novel category's first item is fetched and extracted in sanwen2 mode.
        String novel = ContentExtractor.getInstance(context).extractContent(HttpUtils.httpGetOrEmpty(context,
                parser.parseCategoryList(HttpUtils.httpGetOrEmpty(context, "http://www.sanwen.net/novel/")).get(0).getSource()),
                false, "sanwen2");
        assertTrue(novel, novel.contains("邮递员") && novel.contains("十点微文"));
    }

    @Test
    public void dayApiPicksByDateAndRandomPageParses() {
        // The raw answer goes through RandomUtils.convert before parsing, as the cook list does
        // below.
        String day = RandomUtils.convert(HttpUtils.httpGetOrEmpty(context, "http://api.meiriyiwen.com/v2/day?date=20160511&version=4"));
        List<NewsItem> article = parser.parseJsonArticle(day);
        assertEquals(Arrays.asList("父亲的自行车", "20160511"), Arrays.asList(article.get(0).getTitle(), article.get(0).getDate()));
        assertTrue(article.get(0).getContent().contains("车铃叮当作响"));
        // A date with no article gives an empty list.
        assertTrue(parser.parseJsonArticle(HttpUtils.httpGetOrEmpty(context,
                "http://api.meiriyiwen.com/v2/day?date=20990101&version=4")).isEmpty());

        NewsItem random = parser.parseArticle(HttpUtils.httpGetOrEmpty(context, "http://meiriyiwen.com/random")).get(0);
        // The random page may be any of four articles, so only membership in that set is checked.
        assertTrue(random.getTitle(), Arrays.asList("门前的小河", "父亲的自行车", "等一场花开", "深夜的面馆").contains(random.getTitle()));
        assertFalse(random.getContent().isEmpty());
    }

    @Test
    public void searchFiltersAndPagesAndKeywordListParses() {
        String first = HttpUtils.httpGetOrEmpty(context, SEARCH + "&q=坚持&p=0");
        List<NewsItem> found = parser.parseSearchResults(first);
        assertEquals(3, found.size());
        for (NewsItem item : found) {
            // Every digest on the first page contains the query word.
            assertTrue(item.getDigest(), item.getDigest().contains("坚持"));
        }
        assertTrue(parser.hasPager(first, 1));
        String single = HttpUtils.httpGetOrEmpty(context, SEARCH + "&q=葡萄&p=0");
        assertEquals(2, parser.parseSearchResults(single).size());
        // A query whose results fit on one page has no next link.
        assertFalse(parser.hasPager(single, 1));

        List<NewsItem> cook = parser.parseCpList(RandomUtils.convert(HttpUtils.httpGetOrEmpty(context,
                "http://m.meishij.net/html5/search3.php?sort=time&sort_sc=desc&q=葡萄")));
        assertEquals(Arrays.asList("外婆的院子", "cp"), Arrays.asList(cook.get(0).getTitle(), cook.get(0).getDocid()));
    }

    @Test
    public void updateAnswerReadsAsMainActivityReadsIt() throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("action", "checkNewestVersion"));
        params.add(new BasicNameValuePair("appname", "weldavex"));
        // Sent through NetworkUtils with a list of pairs; the answer's toString() text is parsed
        // as a JSON array.
        JSONObject newest = new JSONArray(NetworkUtils.httpPost(params, "http://update.example/servlet/AppUpdate").toString())
                .getJSONObject(0);
        assertEquals(1, newest.getInt("id"));
        // The served version code is higher than the installed one, so the answer announces a
        // newer version.
        assertTrue(newest.getLong("verCode") > NetworkUtils.getVersionCode(context));
        assertFalse(newest.getString("verdetail").isEmpty());
    }

    @Test
    public void unknownHostComesBackEmpty() {
        assertEquals("", HttpUtils.httpGetOrEmpty(context, "http://nowhere.example/lizhi/chenggonglizhi.html"));
    }
}
