/*
 * Stand-in for the bither JPEG library's NativeUtil (a JNI writer whose .so files are not available).
 * It writes the bitmap to the file with Bitmap.compress: PNG when the name ends in ".png", JPEG otherwise.
 */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int QUALITY = 90;

    public static void compressBitmap(Bitmap bit, String fileName, boolean optimize) {
        File file = new File(fileName);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bit.compress(format, QUALITY, out)) {
                throw new IOException("compress failed: " + fileName);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
