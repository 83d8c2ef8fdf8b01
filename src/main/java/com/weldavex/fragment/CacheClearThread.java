/*
 * Runs on its own thread to clear the app cache and empty the fixed cache directory, then reports
 * back to the fragment through the confirm listener.
 */
package com.weldavex.fragment;

import java.io.File;

import com.weldavex.utils.CacheUtils;
import com.weldavex.utils.FileUtils;

class CacheClearThread extends Thread
{
    final ClearCacheConfirmListener listener;

    CacheClearThread(ClearCacheConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CacheUtils.clearCache(listener.fragment.getActivity());
        // mkdirs runs first, so clearDirectory is given a directory that exists even after it was
        // deleted.
        File file = new File("/mnt/sdcard/weldavex/cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        FileUtils.clearDirectory(file);
        // In UserFragment_ this call is posted to the main thread, so calling it from this worker
        // thread is expected.
        listener.fragment.onCacheCleared();
    }
}
