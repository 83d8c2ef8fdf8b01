/*
 * Shows the image URLs from the "image_urls" extra in a swipeable pager, starting at the
 * "image_index" extra, or at the saved position after recreation. The current page is saved under
 * STATE_POSITION and read back in onCreate.
 */
package com.weldavex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.view.HackyViewPager;

public class ImagePagerActivity extends FragmentActivity {
	private int position;
	HackyViewPager pager;
	TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_detail_pager);
		position = getIntent().getIntExtra("image_index", 0);

		String[] imageUrls = getIntent().getStringArrayExtra("image_urls");

		pager = (HackyViewPager) findViewById(R.id.pager);

		ImagePagerAdapter adapter = new ImagePagerAdapter(this,
				getSupportFragmentManager(), imageUrls);
		pager.setAdapter(adapter);

		indicator = (TextView) findViewById(R.id.indicator);

		// With 5 URLs, the text is formatted with 1 and 5, then hidden right away.
		String text = getString(R.string.viewpager_indicator, 1, pager
				.getAdapter().getCount());
		indicator.setText(text);
		indicator.setVisibility(View.GONE);

		pager.setOnPageChangeListener(new PageChangeListener(this));

		// The saved position wins over the intent's index, so recreation keeps the page that was
		// showing.
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("STATE_POSITION");
		}

		pager.setCurrentItem(position);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
	
	
	
}
