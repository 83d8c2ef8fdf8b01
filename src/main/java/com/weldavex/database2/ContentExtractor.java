/*
 * Pulls an article body out of a fetched page as HTML, choosing the selector and the elements to
 * strip by the site argument. The values sanwen and sanwen2 each have their own layout, and any
 * other value uses .PostContent. Only the first matching block is kept, and host names inside it
 * are rewritten.
 */
package com.weldavex.database2;

import android.content.Context;

import com.weldavex.utils.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ContentExtractor {
	
	Context context;
	public static ContentExtractor instance;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	
	public ContentExtractor(Context context) {
		this.context = context;
		displayOptions = ImageOptions.getDefaultOptions();
	}
	
	public static ContentExtractor getInstance(Context context) {
		if (instance == null) {
			instance = new ContentExtractor(context);
		}
		return instance;
	}
	
	/**
	 * Returns null for null or empty input, and an empty string when no block matches or parsing
	 * fails. A null site throws inside the try, so it also yields an empty string.
	 */
	public String extractContent(String response, boolean needPic, String site) {
		
		String content = "";
		
		try {
			
			if (response == null || response.equals("")) {
				return null;
			}

			
			Document doc = Jsoup.parse(response);
			Elements rows = null;
			if(site.equals("sanwen"))
			{
				rows=doc.select(".article-content");
			rows.select("img").remove();
			rows.select("script").remove();
			
			// Drops the first two <br>. Each select runs after the last removal, so index 0 is taken twice.
			if(rows.select("br").size()>1){
				rows.select("br").get(0).remove();
				rows.select("br").get(0).remove();
			}}else if(site.equals("sanwen2"))
			{
				rows=doc.select("#main").select(".content");
				rows.select("img").remove();
				rows.select("script").remove();
			}else
			{
				// For the default layout, lists and the pager are removed instead of images and
				// scripts.
				rows=doc.select(".PostContent");
				rows.select("ul").remove();
				rows.select(".pager").remove();
			}
			
			
			
			if (rows != null && rows.size() > 0) {
				content = rows.get(0).html();
				// replace the source site names with the app's name
				content = content.replace("www.sanwen.com","十点微文");
				// The scheme-prefixed form is replaced before the bare host of the same site, so
				// the whole prefix, including the trailing slash, is swapped instead of being left
				// around the new text.
				content = content.replace("http://www.sanwen.net/","十点微文");
				content = content.replace("www.sanwen.net","十点微文");
				content = content.replace("www.lz13.cn","十点微文");
			
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		} finally {
			System.gc();
		}
		return content;
	}

}
