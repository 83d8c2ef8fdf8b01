package com.weldavex.tabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.weldavex.activity.BaseActivity;
import com.weldavex.callback.TextCallback;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The tabs' host activity and article files for the site stand-in's data folder. */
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

    /** One article file in the site stand-in's format. */
    static void article(Path dir, String id, String channel, String title, String date) throws IOException {
        Files.write(dir.resolve(id + ".txt"), ("channels: " + channel + "\ntitle: " + title + "\nauthor: 作者"
                + id + "\ndate: " + date + "\n\n" + title + "的正文。\n").getBytes(StandardCharsets.UTF_8));
    }
}
