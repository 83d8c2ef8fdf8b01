package com.weldavex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.weldavex.database.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/** Shared test set-up: the site stand-in, an empty news table, going offline, waiting on the looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The site stand-in with its built-in sample data. */
    public static SiteServer startSite() {
        return startSite(null);
    }

    /** The site stand-in with the given data folder (null: built-in sample data), set as the HTTP proxy. */
    public static SiteServer startSite(Path dataDir) {
        SiteServer site = SiteServer.start(0, dataDir);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + site.getPort());
        return site;
    }

    public static void stopSite(SiteServer site) {
        if (site != null) {
            site.stop();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    public static void emptyNewsTable() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createTables("news");
        helper.closeDatabase();
    }

    /** Wifi and mobile both DISCONNECTED (NetworkHelper reads the network-info list). */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Runs the main looper (delayed posts included) until the condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) {
        idleUntil("condition not reached", condition);
    }

    /** As idleUntil(condition); fails with the message what when the condition isn't reached. */
    public static void idleUntil(String what, BooleanSupplier condition) {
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
        fail(what);
    }
}
