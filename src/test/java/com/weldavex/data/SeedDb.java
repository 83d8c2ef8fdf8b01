package com.weldavex.data;

import android.content.Context;

import com.weldavex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Puts the shipped starter database at the app's fixed path, as the first run does. */
final class SeedDb {

    static final String PATH = "/mnt/sdcard/weldavex/weldavex.db";

    static void install(Context context) throws Exception {
        new File(PATH).getParentFile().mkdirs();
        try (InputStream in = context.getResources().openRawResource(R.raw.weldavex);
             FileOutputStream out = new FileOutputStream(PATH)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private SeedDb() {
    }
}
