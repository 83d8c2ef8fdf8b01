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
class QingchunScrollListener
  implements View.OnClickListener
{
	final QingchunlizhiFragment fragment;

	QingchunScrollListener(QingchunlizhiFragment fragment)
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
			// Example: TotalPages 1 gives the one-page notice. With TotalPages 3 and page 3, 3 - 3
			// = 0 < 1 gives the last-page notice. With page 1, the fetch uses index 3 - 1 = 2.
			if (this.fragment.TotalPages < 2)
			{
				new Handler().postDelayed(new QingchunOnePageNoMoreDelay(this),
						2000L);
			} else if (this.fragment.TotalPages - this.fragment.page < 1)
			{
				new Handler().postDelayed(new QingchunLastPageNoMoreDelay(this), 2000L);
			} else
			{
				this.fragment.fetchPage(
						this.fragment.getLizhiUrl(this.fragment.mchannelkey,
								this.fragment.TotalPages - this.fragment.page),
								true, this.fragment.mweb, new NameValuePair[0]);
				// PageNo keeps the page value from before the increment on the next lines.
				this.fragment.PageNo = this.fragment.page;
				QingchunlizhiFragment qingchunFragment =  this.fragment;
				qingchunFragment.page = (1 + qingchunFragment.page);
			}
		} else
		{
			new Handler().postDelayed(new QingchunNetworkErrorDelay(this),
					2000L);
		}
	}

}
