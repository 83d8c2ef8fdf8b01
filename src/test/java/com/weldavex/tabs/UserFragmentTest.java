/*
 * Tests each entry of the settings tab, UserFragment_, hosted in TabsTestSupport.Host; the update
 * check is tested elsewhere. open hosts a new fragment and keeps its host and view in fields, so
 * every test must call it before clicking anything. click performs the click and returns the next
 * activity intent recorded by the host's shadow, which is null when none was started.
 */
package com.weldavex.tabs;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.activity.AboutActivity_;
import com.weldavex.activity.CollectListActivity_;
import com.weldavex.activity.TextSizeSelectActivity_;
import com.weldavex.fragment.HomeFragment_;
import com.weldavex.fragment.UserFragment_;
import com.weldavex.tabs.TabsTestSupport.Host;
import com.weldavex.widget.swiptview.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import site.SiteServer;

/** The settings tab's entries; the update check is in UpdateTest. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    private Host host;
    private View view;

    private void open() {
        UserFragment_ fragment = new UserFragment_();
        host = TabsTestSupport.host(fragment);
        view = fragment.getView();
    }

    private Intent click(int id) {
        view.findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachEntryReachesItsScreen() {
        open();
        assertEquals(CollectListActivity_.class.getName(), click(R.id.More_list_collect).getComponent().getClassName());
        assertEquals(TextSizeSelectActivity_.class.getName(), click(R.id.More_list_textsize).getComponent().getClassName());
        Intent help = click(R.id.More_list_help);
        assertEquals(AboutActivity_.class.getName(), help.getComponent().getClassName());
        assertEquals("help", help.getStringExtra("name"));
        assertEquals("about", click(R.id.More_list_about).getStringExtra("name"));
        // Praise opens the store page for the app's own package.
        assertEquals("market://details?id=com.weldavex", click(R.id.More_list_praise).getDataString());
        Intent share = click(R.id.More_list_tuijianweixin);
        // Sharing goes through a chooser that wraps a text/plain intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("text/plain", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void clearCacheShowsTheNewSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A 4096-byte cache file is 4096 / 1024 = 4 KB, which the entry shows as "4.00KB"; after
        // clearing, it shows "0K".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "page.html"))) {
            out.write(new byte[4096]);
        }
        open();
        assertEquals("4.00KB", text(R.id.More_cache_size));

        view.findViewById(R.id.More_clear_cache).performClick();
        // Clearing asks for confirmation first, so the dialog's positive button must be clicked
        // before the success toast appears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "清除缓存成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0K", text(R.id.More_cache_size));
    }

    @Test
    public void switchesAreStoredAndAutoLoadReachesTheLists() {
        Application app = RuntimeEnvironment.getApplication();
        open();
        // Switching auto-load off must store false in PREFS_LOADDATA and broadcast
        // UserFragment.ACTION_UPDATE with action "close".
        view.findViewById(R.id.data_load_state).performClick();
        assertFalse(app.getSharedPreferences("PREFS_LOADDATA", Context.MODE_PRIVATE).getBoolean("PREFS_LOADDATA_STATE", true));
        Intent update = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("UserFragment.ACTION_UPDATE", update.getAction());
        assertEquals("close", update.getStringExtra("action"));
        // A HomeFragment_ created after the switch must come up with autoLoadOnBottom false; the
        // site runs only while it is hosted and is stopped in the finally block even if hosting
        // throws.
        HomeFragment_ list = new HomeFragment_();
        SiteServer site = TestSupport.startSite();
        try {
            TabsTestSupport.host(list);
        } finally {
            TestSupport.stopSite(site);
        }
        assertFalse(ReflectionHelpers.<Boolean>getField((SwipeListView) list.getView().findViewById(R.id.newslistview), "autoLoadOnBottom"));

        // The image switch is stored the same way, as false in PREFS_LOADIMG.
        view.findViewById(R.id.img_load_state).performClick();
        assertFalse(app.getSharedPreferences("PREFS_LOADIMG", Context.MODE_PRIVATE).getBoolean("PREFS_LOADIMG_STATE", true));
    }

    @Test
    public void myAppsRowStaysHiddenAfterItsDate() {
        open();
        // The my_app row must be GONE when the tab opens.
        assertEquals(View.GONE, view.findViewById(R.id.my_app).getVisibility());
    }
}
