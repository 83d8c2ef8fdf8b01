/*
 * Turns HTML list pages, article pages and a JSON article into NewsItem lists, and reads page
 * counts and pager state from HTML. The list parsers pick rows with CSS selectors, some first
 * narrowing to a container and falling back to the whole document when it is absent. Each row's
 * text, link and image go into a NewsItem, which is marked read when NewsDao already holds an
 * entry keyed by that item's source. The list parsers are synchronized because they all assign the
 * shared results field. The HTML parsers return null for null or empty input; after an exception,
 * a parser returns whatever items it built before the failure.
 */
package com.weldavex.database2;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;

import com.weldavex.bean.NewsItem;
import com.weldavex.database.NewsDao;
import com.weldavex.utils.DateUtils;
import com.weldavex.utils.RandomUtils;
import com.weldavex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.json.JSONObject;

public class ArticleParser {

	/**
	 * Used only to reach NewsDao when setting each item's read flag.
	 */
	Context context;

	/**
	 * Created on the first getInstance call; the context passed to later calls is ignored.
	 */
	public static ArticleParser instance;

	/**
	 * Each synchronized parse assigns a new list here and returns it, so a list already handed to
	 * a caller is not cleared by a later parse.
	 */
	public List<NewsItem> results;

	public ArticleParser(Context context) {
		this.context = context;
	}

	public static ArticleParser getInstance(Context context) {
		if (instance == null) {
			instance = new ArticleParser(context);
		}
		return instance;
	}

	/**
	 * Rows are the li elements under the .cplist_style1 block, or every li in the page if that
	 * block is missing. A row with a .step element takes its digest from .step, its tag from .nd
	 * and docid cp. Any other row takes its digest from .heatinfo, gets docid sc and is given no
	 * tag.
	 */
	public synchronized List<NewsItem> parseCpList(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}

			Document doc = Jsoup.parse(response);
			Elements rows = doc.select(".cplist_style1");
			Elements cprows = null;
			if (rows != null && rows.size() > 0) {
				cprows = rows.select("li");
			} else {
				cprows = doc.select("li");
			}

			if (cprows != null) {
				for (int i = 0; i < cprows.size(); i++) {
					NewsItem article = new NewsItem();
					article.setTitle(cprows.get(i).select(".cpn").text());
					article.setSource(cprows.get(i).select("a").attr("href"));
					article.setImgsrc(cprows.get(i).select("img").attr("src"));

					if (cprows.get(i).select(".step").isEmpty()) {
						article.setDigest(cprows.get(i).select(".heatinfo").text());
						article.setDocid("sc");
					} else {
						article.setDigest(cprows.get(i).select(".step").text());
						article.setTag(cprows.get(i).select(".nd").text());
						article.setDocid("cp");
					}
					// An item is read when NewsDao already has an entry for its link; the same
					// check closes every parser here.
					if (NewsDao.getInstance(context).getNews(
							article.getSource()) == null) {
						article.setRead(false);
					} else {
						article.setRead(true);
					}
					results.add(article);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			// Runs on every exit, including the early null return.
			System.gc();
		}
		return results;
	}

	/**
	 * Rows are section.middle_mode elements, searched inside content#pageletListContent when that
	 * exists. The href is relative, so a fixed host is put in front of it. The digest is the .src
	 * text inside .item_info, and the tag is the .time text.
	 */
	public synchronized List<NewsItem> parseMiddleList(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}

			Document doc = Jsoup.parse(response);
			Elements rows = doc.select("content#pageletListContent");
			Elements cprows = null;
			if (rows != null && rows.size() > 0) {
				cprows = rows.select("section.middle_mode");
			} else {
				cprows = doc.select("section.middle_mode");
			}

			if (cprows != null) {
				for (int i = 0; i < cprows.size(); i++) {
					NewsItem article = new NewsItem();
					article.setTitle(cprows.get(i).select("h3").text());
					article.setSource("http://m.sanwen.com"
							+ cprows.get(i).select("a").attr("href"));
					article.setImgsrc(cprows.get(i).select("img").attr("src"));
					article.setDigest(cprows.get(i).select(".item_info").select(".src").text());
					article.setTag(cprows.get(i).select(".time").text());
					article.setDocid("notitle");
					if (NewsDao.getInstance(context).getNews(
							article.getSource()) == null) {
						article.setRead(false);
					} else {
						article.setRead(true);
					}
					results.add(article);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		return results;
	}

	/**
	 * Rows are the li elements of .categorylist, or every li in the page. Each item gets a bundled
	 * image numbered 0 to 19, from a random offset plus the row index, so consecutive rows show
	 * consecutive images.
	 */
	public synchronized List<NewsItem> parseCategoryList(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}
			Document doc = Jsoup.parse(response);
		
			Elements rows = doc.select(".categorylist");
			Elements categories = null;
			if (rows != null && rows.size() > 0) {
				categories = rows.select("li");
			} else {
				categories = doc.select("li");
			}
			
			// random offset into the 20 bundled placeholder images
			int rand = RandomUtils.nextInt(0, 19);
			
			if (categories != null) {
				
				
				for (int i = 0; i < categories.size(); i++) {
					NewsItem category = new NewsItem();
					
					
					
					// With two or more links in the heading, the second gives the title and link
					// and the first gives the digest. Otherwise the combined text of all links
					// serves as both title and digest, and the link comes from the first one that
					// has an href.
					Elements as=categories.get(i).select("h3").select("a");
                    if(as.size()>1){
                    	category.setTitle(as.get(1).text());
                    	category.setSource("http://www.sanwen.net/"
    							+ as.get(1).attr("href"));
                    	category.setDigest(as.get(0).text());
                    }else{
                    	category.setTitle(as.text());
                    	category.setSource("http://www.sanwen.net/"
    							+ as.attr("href"));
                    	category.setDigest(as.text());
                    }
					
					// The index wraps past 19 back to 0: with rand 5, row 17 gives 22 % 20 = 2, so
					// image 2.jpg.
					if(i + rand < 20){
						
						category.setImgsrc("assets://" + (i + rand )+".jpg");
					}else{
						category.setImgsrc("assets://" + ( (i + rand) % 20 )+".jpg");
					}
					
					
					
					

					// The tag is the first 10 characters, the date; shorter text is kept whole.
					String dateText = categories.get(i).select(".dl").text();
					category.setTag(dateText.substring(0, Math.min(10, dateText.length())));
					category.setDocid("notitle");
					if (NewsDao.getInstance(context).getNews(
							category.getSource()) == null) {
						category.setRead(false);
					} else {
						category.setRead(true);
					}
					results.add(category);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		return results;
	}

	/**
	 * Not synchronized, since it never touches results. Returns -1 for null or empty input, and 0
	 * when there are fewer than two pager links or the number cannot be read.
	 */
	public int parsePageCount(String response) {
		int totalPages = 0;
		try {
			if (response == null || response.equals("")) {
				return -1;
			}
			Document doc = Jsoup.parse(response);
			Elements pager = doc.select(".pager").select("a");

			// page count is the number between the last '-' and '.' of the second pager link
			if (pager.size() > 1) {
				// For an href ending in page-12.html, the text between the last '-' and the last
				// '.' is 12. A non-number there throws, and the catch leaves totalPages at 0.
				totalPages = Integer.parseInt(pager.get(1).attr("href")
						.substring(pager.get(1).attr("href").lastIndexOf("-") + 1,
								pager.get(1).attr("href").lastIndexOf(".")));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalPages;
	}

	/**
	 * Head and body rows are paired by position: the i-th .PostHead gives the title and link from
	 * its h3, and the i-th .PostContent1 gives the digest.
	 */
	public synchronized List<NewsItem> parsePostList(String response) {

		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}
			Document doc = Jsoup.parse(response);
			Elements headrows=doc.select(".PostHead");
			Elements contentrows=doc.select(".PostContent1");
			if (headrows != null) {

				for (int i = 0; i < headrows.size(); i++) {
					NewsItem post = new NewsItem();
					post.setTitle(headrows.get(i).select("h3").text());
					post.setSource(headrows.get(i).select("h3").select("a").attr("href"));
					// With more than 80 characters the digest keeps the first 78. With 80 or fewer
					// it keeps the whole text.
					post.setDigest(contentrows.get(i).text().substring(0, contentrows.get(i).text().length()>80?78:contentrows.get(i).text().length()));
					post.setDocid("hastitle");
					if (NewsDao.getInstance(context).getNews(
							post.getSource()) == null) {
						post.setRead(false);
					} else {
						post.setRead(true);
					}
					results.add(post);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		return results;
	}

	/**
	 * Builds at most one item, from the element with id article_show; a page without it yields an
	 * empty list. The HTML in .article_text becomes plain text through Html.fromHtml with all
	 * spans cleared, and the author text goes into the digest.
	 */
	public synchronized List<NewsItem> parseArticle(String response) {

		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}
			Document doc = Jsoup.parse(response);
			
			Element rows = doc.getElementById("article_show");
			if (rows != null) {
				NewsItem article = new NewsItem();
				article.setTitle(rows.select("h1").text());
				SpannableStringBuilder ssb = new SpannableStringBuilder(
					Html.fromHtml(rows.select(".article_text").html()));
				ssb.clearSpans();
				article.setContent(ssb.toString());
				
				
				article.setDigest(rows.select(".article_author").text());
				
				// The tag is today's date, and the source is the title plus that date, so the read
				// lookup matches only the same title on the same day.
				String date =DateUtils.formatNow("yyyyMMdd");
				article.setTag(date);
				article.setDate("19000101");
				article.setDocid("notitle");
				article.setSource(article.getTitle() + article.getTag());
				if (NewsDao.getInstance(context).getNews(
						article.getSource()) == null) {
					article.setRead(false);
				} else {
					article.setRead(true);
				}
				results.add(article);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		return results;
	}
	/**
	 * Unlike the HTML parsers, empty input gives an empty list, not null. StringUtils.extractJson
	 * cuts the JSON out of the response. A missing title, content, author or date key makes
	 * getString throw before the item is added, so the list stays empty.
	 */
	public synchronized List<NewsItem> parseJsonArticle(String response) {
		
		results = new ArrayList<NewsItem>();
		try {
			if (!StringUtils.isEmpty(response)) {
				
				String json = StringUtils.extractJson(response);
				JSONObject jsonObj = new JSONObject(json);
								
							
				
					NewsItem article = new NewsItem();
					article.setTitle(jsonObj.getString("title"));
					SpannableStringBuilder ssb = new SpannableStringBuilder(
							Html.fromHtml(jsonObj.getString("content")));
					ssb.clearSpans();
					article.setContent(ssb.toString());
					
					
					
					article.setDigest(jsonObj.getString("author"));
					article.setTag(jsonObj.getString("date"));
					
					article.setDate(jsonObj.getString("date"));
					
					article.setDocid("notitle");
					// As in parseArticle, the source is the title plus the date and serves as the
					// read-state key.
					article.setSource(article.getTitle() + article.getTag());
					if (NewsDao.getInstance(context).getNews(
							article.getSource()) == null) {
						article.setRead(false);
					} else {
						article.setRead(true);
					}
					results.add(article);
				
					
				
			
			
				
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		
		return results;
	}
	
	/**
	 * Each .result row gives the title and link from .c-title, and the digest from .c-abstract,
	 * shortened in the same way as the post digest.
	 */
	public synchronized List<NewsItem> parseSearchResults(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}

			Document doc = Jsoup.parse(response);
			Elements rows = doc.select(".result");
		
			if (rows != null) {
				for (int i = 0; i < rows.size(); i++) {
					NewsItem article = new NewsItem();
					article.setTitle(rows.get(i).select(".c-title").text());
					article.setSource(rows.get(i).select(".c-title").select("a").attr("href"));
					
					// Same truncation as the post digest: keep 78 characters above 80, otherwise
					// keep the whole abstract.
					article.setDigest(rows.get(i).select(".c-abstract").text().substring(0, 
										rows.get(i).select(".c-abstract").text().length() > 80? 78 : rows.get(i).select(".c-abstract").text().length()));
					article.setDocid("hastitle");
					if (NewsDao.getInstance(context).getNews(
							article.getSource()) == null) {
						article.setRead(false);
					} else {
						article.setRead(true);
					}
					results.add(article);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		return results;
	}

	
	
	
	// on the first page only a "next" link is required, on later pages both "previous" and "next"
	public boolean hasPager(String response, int page){
		try {
			if (response == null || response.equals("")) {
				return false;
			}
			
			boolean b = true;
			
			Document doc = Jsoup.parse(response);
			Elements prev = doc.select(".pager-previous-foot");
			Elements next = doc.select(".pager-next-foot");
						
			if (page == 1) {
				if (next == null || next.size() == 0) {
					b = false;
				}
			}else{
				if (prev == null || next == null) {
					b = false;
				}else{
					if (prev.size() == 0 || next.size() == 0) {
						b = false;
					}		
				}	
			}
			
			return b;
			
		}catch(Exception e){
			e.printStackTrace();
			System.out.println(e.getMessage());
		}finally{
			System.gc();
		}
		
		return false;
	}
}
