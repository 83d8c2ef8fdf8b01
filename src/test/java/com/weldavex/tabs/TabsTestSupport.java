package com.weldavex.tabs;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.weldavex.activity.BaseActivity;
import com.weldavex.callback.TextCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/** The tabs' host activity, the site stand-in with a data folder of the test's own, waiting on the looper. */
final class TabsTestSupport {

    private TabsTestSupport() {
    }

    /** A plain screen of the project (a BaseActivity) that takes the TextCallback results as MainActivity does. */
    public static class Host extends BaseActivity implements TextCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(android.R.id.custom);
            setContentView(content);
        }

        @Override
        public void onResult(String result) {
            results.add(result);
        }
    }

    static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    static SiteServer startSite(Path dataDir) {
        SiteServer site = SiteServer.start(0, dataDir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + site.getPort());
        return site;
    }

    static void stopSite(SiteServer site) {
        if (site != null) {
            site.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** One article file in the site stand-in's format. */
    static void article(Path dir, String id, String channel, String title, String date) throws IOException {
        Files.write(dir.resolve(id + ".txt"), ("channels: " + channel + "\ntitle: " + title + "\nauthor: 作者"
                + id + "\ndate: " + date + "\n\n" + title + "的正文。\n").getBytes(StandardCharsets.UTF_8));
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Runs the main looper (delayed posts included) until the condition holds, for at most 10 s. */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }
}
