// Left out of the build (pom.xml excludes): the copy of LizhishujiLoadClickListener that stood
// inside LizhishujiFragment.java. The built one, the list's bottom listener, is
// LizhishujiLoadClickListener.java.
package com.weldavex.fragment.channel;

import com.weldavex.adapter.NewsAdapter;
import com.weldavex.ads.AdManager;
import com.weldavex.bean.NewsItem;
import com.weldavex.widget.swiptview.SwipeListView;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Loads the next page when the list hits bottom; the fragment's loading flag keeps a second bottom
 * event from starting another load while one is pending.
 */
class LizhishujiLoadClickListener implements
		SwipeListView.OnBottomListener {
	AdManager adManager;
	LizhishujiFragment fragment;

	public LizhishujiLoadClickListener(LizhishujiFragment fragment) {
		adManager = AdManager.getInstance();
		this.fragment = fragment;
	}

	@Override
	public void onBottom() {
		if (!fragment.loading) {
			// Because page is raised first, when page 2 becomes 3, web mode requests page index 2
			// and the other mode requests page 3.
			fragment.page++;
			fragment.loading = true;

			if (fragment.webMode) {

				// Past totalPages nothing is requested; loading is cleared and the list gets load
				// state -1.
				if (fragment.page > fragment.totalPages) {
					fragment.loading = false;
					fragment.listView.setLoadState(-1);

				} else {

					LizhishujiFragment.callLoadWithNetworkCheck(fragment,
							fragment.getLizhiUrl(fragment.category,
									fragment.page - 1), true, fragment.webMode,
							new NameValuePair[0]);
				}

			} else {
				LizhishujiFragment.callLoadWithNetworkCheck(fragment,
						fragment.getLizhiUrl(fragment.category, fragment.page),
						false, fragment.webMode, new NameValuePair[0]);

			}

			adManager.loadListAds(fragment.getBaseActivity(),
					(List<NewsItem>) fragment.items,
					(NewsAdapter) fragment.adapter);

		} else {
			// A bottom event during a load only ends the list's bottom state.
			fragment.listView.onBottomComplete();
			
		}
	}

}
