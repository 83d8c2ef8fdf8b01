/*
 * Chooses between fetching another page and showing an end-of-list or no-network notice after a
 * two-second delay. The delayed runnables reach the fragment through this listener's fragment
 * field.
 */
package com.weldavex.fragment.channel;

import android.os.Handler;
import android.view.View;

import org.apache.http.NameValuePair;

// Loads the next page when the list footer is clicked.
class MeiwenScrollListener implements View.OnClickListener
{
	MeiwenScrollListener(MeiwenFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		// The spinner starts only when the list is not already loading more.
		if (!this.fragment.listView.isLoadingMore())
			this.fragment.listView.startLoadingMore();
		if (this.fragment.getBaseActivity().isNetworkConnected())
		{
			
			// Example: totalPages 1 gives the one-page notice. With totalPages 5 and page 5, 5 - 5
			// = 0 < 1 gives the last-page notice. With page 2, the request uses index 5 - 2 = 3.
			if (this.fragment.totalPages < 2)
			{
				new Handler().postDelayed(new MeiwenOnePageNoMoreDelay(this), 2000L);
			} else if (this.fragment.totalPages - this.fragment.page < 1)
			{
				new Handler().postDelayed(new MeiwenLastPageNoMoreDelay(this), 2000L);
			} else
			{
				this.fragment.requestPage(
						this.fragment.getLizhiUrl(this.fragment.category,
								this.fragment.totalPages - this.fragment.page),
								true, this.fragment.webMode, new NameValuePair[0]);
				// startPage keeps the page value from before the increment on the next line.
				this.fragment.startPage = this.fragment.page;
				MeiwenFragment meiwenFragment = this.fragment;
				meiwenFragment.page = (1 + meiwenFragment.page);
			}
		} else
		{
			new Handler().postDelayed(new MeiwenNetworkErrorDelay(this),
					2000L);
		}

	}

	final MeiwenFragment fragment;
}
