/*
 * Checks saveSetting and loadSetting on a BaseActivity that has only been created: an unknown key
 * reads as "", a saved value reads back, and saving "" or null leaves the stored value in place.
 */
package com.weldavex.data;

import static org.junit.Assert.assertEquals;

import com.weldavex.activity.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void savedSettingStaysWhenAnEmptyOneIsSaved() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        assertEquals("", activity.loadSetting("HomeFragment"));

        activity.saveSetting("HomeFragment", "<html>列表</html>");
        assertEquals("<html>列表</html>", activity.loadSetting("HomeFragment"));

        activity.saveSetting("HomeFragment", "");
        activity.saveSetting("HomeFragment", null);
        assertEquals("<html>列表</html>", activity.loadSetting("HomeFragment"));
    }
}
