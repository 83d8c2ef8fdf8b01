package com.weldavex.database2;

import android.content.Context;

import com.weldavex.utils.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.b.a_2;
import org.b.b.e;
import org.b.d.f;

public class ContentExtractor {
	
	Context context;
	public static ContentExtractor instance;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	
	public ContentExtractor(Context context) {
		this.context = context;
		displayOptions = ImageOptions.getDefaultOptions();
	}
	
	/**
	 * The context passed on the first call is the one kept for all later calls.
	 */
	public static ContentExtractor getInstance(Context context) {
		if (instance == null) {
			instance = new ContentExtractor(context);
		}
		return instance;
	}
	
	/**
	 * Returns null for null or empty input. Returns "" when nothing matched or on any exception,
	 * including a null site. Otherwise returns the result of v() on the first matched element.
	 */
	public String extractContent(String response, boolean needPic, String site) {
		
		String content = "";
		
		try {
			
			if (response == null || response.equals("")) {
				return null;
			}

			
			e doc = a_2.a(response);
			f rows = null;
			if(site.equals("sanwen"))
			{
				rows=doc.a(".article-content");
			rows.b("img").e();
			rows.b("script").e();
			
			// The size check above 1 guarantees that both index 0 and index 1 hold an element.
			if(rows.b("br").size()>1){
				rows.b("br").a(0).A();
				rows.b("br").a(1).A();
			}}else if(site.equals("sanwen2"))
			{
				rows=doc.a("#main").b(".content");
				rows.b("img").e();
				rows.b("script").e();
			}else
			{
				rows=doc.a(".PostContent");
				rows.b("ul").e();
				rows.b(".pager").e();
			}
			
			
			
			if (rows != null && rows.size() > 0) {
				content = rows.a(0).v();
				// replace the source site names with the app's name
				content = content.replace("www.sanwen.com","十点微文");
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
