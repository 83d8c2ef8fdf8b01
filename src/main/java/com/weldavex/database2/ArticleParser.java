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

import org.b.a_2;
import org.b.b.e;
import org.b.b.i;
import org.b.d.f;
import org.json.JSONObject;

/**
 * Each parse method reassigns the shared results field, and lists returned earlier stay as they
 * were. Null or empty input returns null. The exception is parseJsonArticle, which returns an
 * empty list. An exception while parsing keeps the items added before it.
 */
public class ArticleParser {

	Context context;

	public static ArticleParser instance;

	public List<NewsItem> results;

	public ArticleParser(Context context) {
		this.context = context;
	}

	/**
	 * The context passed on the first call is the one kept for all later calls.
	 */
	public static ArticleParser getInstance(Context context) {
		if (instance == null) {
			instance = new ArticleParser(context);
		}
		return instance;
	}

	public List<NewsItem> parseCpList(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}

			e doc = a_2.a(response);
			f rows = doc.a(".cplist_style1");
			f cprows = null;
			if (rows != null && rows.size() > 0) {
				cprows = rows.b("li");
			} else {
				cprows = doc.a("li");
			}

			if (cprows != null) {
				for (int i = 0; i < cprows.size(); i++) {
					NewsItem article = new NewsItem();
					article.setTitle(cprows.a(i).a(".cpn").b());
					article.setSource(cprows.a(i).a("a").a("href"));
					article.setImgsrc(cprows.a(i).a("img").a("src"));

					if (cprows.a(i).a(".step") == null) {
						article.setDigest(cprows.a(i).a(".heatinfo").b());
						article.setDocid("sc");
					} else {
						article.setDigest(cprows.a(i).a(".step").b());
						article.setTag(cprows.a(i).a(".nd").b());
						article.setDocid("cp");
					}
					// An item counts as read when the DAO already holds an entry keyed by its
					// source string.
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

	public List<NewsItem> parseMiddleList(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}

			e doc = a_2.a(response);
			f rows = doc.a("content#pageletListContent");
			f cprows = null;
			if (rows != null && rows.size() > 0) {
				cprows = rows.b("section.middle_mode");
			} else {
				cprows = doc.a("section.middle_mode");
			}

			if (cprows != null) {
				for (int i = 0; i < cprows.size(); i++) {
					NewsItem article = new NewsItem();
					article.setTitle(cprows.a(i).a("h3").b());
					article.setSource("http://m.sanwen.com"
							+ cprows.a(i).a("a").a("href"));
					article.setImgsrc(cprows.a(i).a("img").a("src"));
					article.setDigest(cprows.a(i).a(".item_info").b(".src").b());
					article.setTag(cprows.a(i).a(".time").b());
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

	public List<NewsItem> parseCategoryList(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}
			e doc = a_2.a(response);
		
			f rows = doc.a(".categorylist");
			f categories = null;
			if (rows != null && rows.size() > 0) {
				categories = rows.b("li");
			} else {
				categories = doc.a("li");
			}
			
			// random offset into the 20 bundled placeholder images
			int rand = RandomUtils.nextInt(0, 19);
			
			if (categories != null) {
				
				
				for (int i = 0; i < categories.size(); i++) {
					NewsItem category = new NewsItem();
					
					
					
					f as=categories.a(i).a("h3").b("a");
                    if(as.size()>1){
                    	category.setTitle(as.a(1).q());
                    	category.setSource("http://www.sanwen.net/"
    							+ as.a(1).d("href"));
                    	category.setDigest(as.a(0).q());
                    }else{
                    	category.setTitle(as.a(0).q());
                    	category.setSource("http://www.sanwen.net/"
    							+ as.a(0).d("href"));
                    	category.setDigest(as.a(0).q());
                    }
					
					if(i + rand < 20){
						
						category.setImgsrc("assets://" + (i + rand )+".jpg");
					}else{
						category.setImgsrc("assets://" + ( (i + rand) % 20 )+".jpg");
					}
					
					
					
					

					// The tag needs at least 10 characters. Shorter text throws, which ends the
					// loop and keeps the earlier items.
					category.setTag(categories.a(i).a(".dl").b()
							.substring(0, 10));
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
	 * Returns -1 for null or empty input. Returns 0 when there are fewer than two pager links or
	 * the number fails to parse.
	 */
	public int parsePageCount(String response) {
		int totalPages = 0;
		try {
			if (response == null || response.equals("")) {
				return -1;
			}
			e doc = a_2.a(response);
			f pager = doc.a(".pager").b("a");

			// page count is the number between the last '-' and '.' of the second pager link
			if (pager.size() > 1) {
				// For example, an href of "list-12.html" gives "12", and parseInt turns that into
				// 12.
				totalPages = Integer.parseInt(pager.a(1).d("href")
						.substring(pager.a(1).d("href").lastIndexOf("-") + 1,
								pager.a(1).d("href").lastIndexOf(".")));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalPages;
	}

	public List<NewsItem> parsePostList(String response) {

		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}
			e doc = a_2.a(response);
			f headrows=doc.a(".PostHead");
			f contentrows=doc.a(".PostContent1");
			// contentrows is indexed in step with headrows. If there are fewer content rows than
			// head rows, the call throws and ends the loop.
			if (headrows != null) {

				for (int i = 0; i < headrows.size(); i++) {
					NewsItem post = new NewsItem();
					post.setTitle(headrows.a(i).a("h3").b());
					post.setSource(headrows.a(i).a("h3").b("a").a("href"));
					// With more than 80 characters the digest keeps the first 78. With 80 or fewer
					// it drops the last one, so 50 becomes 49. Empty text throws.
					post.setDigest(contentrows.a(i).q().substring(0, contentrows.a(i).q().length()>80?78:contentrows.a(i).q().length()-1));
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

	public List<NewsItem> parseArticle(String response) {

		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}
			e doc = a_2.a(response);
			
			i rows = doc.b("article_show");
			if (rows != null) {
				NewsItem article = new NewsItem();
				article.setTitle(rows.a("h1").b());
				SpannableStringBuilder ssb = new SpannableStringBuilder(
					Html.fromHtml(rows.a(".article_text").c()));
				ssb.clearSpans();
				article.setContent(ssb.toString());
				
				
				article.setDigest(rows.a(".article_author").b());
				
				// The tag is today's date, so the read key is the title plus today. The same title
				// parsed on another day gets a new key and shows as unread.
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
	public List<NewsItem> parseJsonArticle(String response) {
		
		results = new ArrayList<NewsItem>();
		try {
			// Null or empty input gives an empty list, not null. A missing "title", "content",
			// "author" or "date" key throws JSONException, which also leaves the list empty.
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
					// The read key combines the title with the date taken from the JSON.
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
	
	public List<NewsItem> parseSearchResults(String response) {
		results = new ArrayList<NewsItem>();
		try {
			if (response == null || response.equals("")) {
				return null;
			}

			e doc = a_2.a(response);
			f rows = doc.a(".result");
		
			if (rows != null) {
				for (int i = 0; i < rows.size(); i++) {
					NewsItem article = new NewsItem();
					article.setTitle(rows.a(i).a(".c-title").b());
					article.setSource(rows.a(i).a(".c-title").b("a").a("href"));
					
					// Same truncation as the post digest: keep 78 characters above 80, otherwise
					// drop the last one. An empty abstract throws.
					article.setDigest(rows.a(i).a(".c-abstract").b().substring(0, 
										rows.a(i).a(".c-abstract").b().length() > 80? 78 : rows.a(i).a(".c-abstract").b().length() - 1));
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
			
			e doc = a_2.a(response);
			f prev = doc.a(".pager-previous-foot");
			f next = doc.a(".pager-next-foot");
						
			// Page 1 needs only a "next" link. Any other page needs both links present and
			// non-empty.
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
		
		// Reached only when the try block throws.
		return false;
	}
}
