/*
 * Opens ImagePagerActivity with three asset image URLs and a start index, and checks the pager's
 * starting page and the counter text after paging.
 */
package com.weldavex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void pagesThroughImages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putExtra("image_urls", new String[] {"assets://0.jpg", "assets://1.jpg", "assets://2.jpg"});
        // Index 1 makes the pager open on the middle image.
        intent.putExtra("image_index", 1);
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        assertEquals(1, activity.pager.getCurrentItem());

        activity.pager.setCurrentItem(2);
        assertEquals(2, activity.pager.getCurrentItem());
        // The counter is one-based over the array length: page index 2 of 3 images reads 3/3.
        assertEquals("3/3", activity.indicator.getText().toString());
    }
}
