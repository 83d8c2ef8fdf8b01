/*
 * Tests the "check for update" entry of UserFragment_ and the DownloadServices download it starts.
 * checkForUpdate hosts the fragment, clicks the entry and waits for the version dialog. download
 * runs the service through create and startCommand, and notification reads the notification posted
 * under a given id. The service saves the download at SAVED, which is deleted before the first
 * test and after each test.
 */
package com.weldavex.tabs;

import static com.weldavex.TestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldavex.R;
import com.weldavex.TestSupport;
import com.weldavex.fragment.UserFragment_;
import com.weldavex.tabs.TabsTestSupport.Host;
import com.weldavex.utils.DownloadServices;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import site.SiteServer;

/** "Check for update" in the settings tab against the update service, and DownloadServices. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The file DownloadServices writes the package to; the first test compares it byte for byte
     * with the site's data file.
     */
    private static final File SAVED = new File("/mnt/sdcard/weldavex/weldavex.apk");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private SiteServer site;

    @After
    public void tearDown() {
        TestSupport.stopSite(site);
        SAVED.delete();
    }

    private Host checkForUpdate(UserFragment_ fragment) {
        Host host = TabsTestSupport.host(fragment);
        fragment.getView().findViewById(R.id.More_version_update).performClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return host;
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static Notification notification(DownloadServices service, int id) {
        return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static DownloadServices download(Intent intent) {
        // startCommand(0, 1) passes flags 0 and start id 1, as one ordinary start would.
        return Robolectric.buildService(DownloadServices.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void newerVersionDownloadsWithANotification() throws Exception {
        SAVED.delete();
        site = TestSupport.startSite();
        UserFragment_ fragment = new UserFragment_();
        Host host = checkForUpdate(fragment);
        // The message is also passed as the assertion message, so a failure shows the dialog's
        // actual text.
        assertTrue(message(), message().startsWith("发现新版本：1.1"));

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Host.results gathers the TextCallback results; the positive button must report "unred"
        // and hide the More_list_version row.
        idleUntil(() -> host.results.contains("unred"));
        assertEquals(View.GONE, fragment.getView().findViewById(R.id.More_list_version).getVisibility());
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadServices.class.getName(), start.getComponent().getClassName());
        // The started service intent must carry the launcher icon as "iconid".
        assertEquals(R.drawable.ic_launcher, start.getIntExtra("iconid", 0));

        DownloadServices service = download(start);
        assertTrue(notification(service, 0) != null);
        // The service's notification must exist at once, and its ticker changes to the completion
        // text when the download ends.
        idleUntil(() -> "下载完成".equals(String.valueOf(notification(service, 0).tickerText)));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/site/data/weldavex.apk")), Files.readAllBytes(SAVED.toPath()));
        // After the download the service must have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void sameVersionSaysItIsTheLatest() throws Exception {
        Path data = folder.getRoot().toPath();
        // A version file giving code 1 and name 1.0, which the check must treat as the current
        // version.
        Files.write(data.resolve("version.properties"), Arrays.asList("weldavex.verCode=1", "weldavex.verName=1.0",
                "weldavex.verdetail=-"), StandardCharsets.UTF_8);
        site = TestSupport.startSite(data);
        Host host = checkForUpdate(new UserFragment_());
        assertEquals("当前版本:1.0, 已是最新版,无需更新!", message());

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !host.results.isEmpty());
        // Confirming the up-to-date dialog must report exactly one result, "unred".
        assertEquals(Arrays.asList("unred"), host.results);
    }

    @Test
    public void failedDownloadSaysSoAndLeavesNoFile() {
        site = TestSupport.startSite();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadServices.class);
        // A file the site does not have; "notifyId" 5 selects the notification id that is read
        // below.
        intent.putExtra("url", "http://updates.example/update_pakage/missing.apk");
        intent.putExtra("notifyId", 5);
        intent.putExtra("iconid", R.drawable.smile);
        DownloadServices service = download(intent);
        idleUntil(() -> "下载失败".equals(String.valueOf(notification(service, 5).tickerText)));
        // A failed download must leave no partial file behind and still stop the service.
        assertFalse(new File("/mnt/sdcard/weldavex/missing.apk").exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
