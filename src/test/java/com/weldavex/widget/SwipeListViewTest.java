package com.weldavex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.weldavex.R;
import com.weldavex.widget.swiptview.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeListViewTest {

    private int calls;

    @Test
    public void bottomListenerRunsOncePerLoadAndNotWhenNothingMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeListView list = new SwipeListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[] { "a", "b", "c" }));
        list.setOnBottomListener(v -> calls++);
        Button footer = (Button) list.findViewById(R.id.swipe_footer_button);

        // Reaching the end by the user's scrolling loads, but only while auto-load is on.
        list.setAutoLoadOnBottom(false);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        list.onScroll(list, 1, 3, 4);
        assertEquals(0, calls);
        list.setAutoLoadOnBottom(true);
        list.onScroll(list, 1, 3, 4);
        assertEquals(1, calls);
        assertTrue(list.isLoadingMore());
        assertEquals(activity.getString(R.string.drop_down_list_footer_loading_text), footer.getText().toString());

        // While loading, neither scrolling nor the footer starts another load.
        list.onScroll(list, 1, 3, 4);
        footer.performClick();
        assertEquals(1, calls);

        list.onLoadMoreComplete();
        footer.performClick();
        assertEquals(2, calls);

        list.stopLoading();
        list.setHasMore(false);
        footer.performClick();
        list.onScroll(list, 1, 3, 4);
        assertEquals(2, calls);
        assertFalse(list.isLoadingMore());
        assertEquals(activity.getString(R.string.drop_down_list_footer_no_more_text), footer.getText().toString());
    }
}
