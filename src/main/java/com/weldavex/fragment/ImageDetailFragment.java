/*
 * Shows one image full screen with pinch zoom. newInstance stores the address under "url",
 * onCreate reads it back, onCreateView wraps the image view in a PhotoViewAttacher and adds a tap
 * listener, and onActivityCreated starts the load through the shared ImageLoader. The loader and
 * display options sit in static fields, so every instance reuses them. On an out-of-memory error
 * and in onDestroy the fragment clears the loader's memory and disc caches, recycles the bitmap
 * field and asks for garbage collection.
 */
package com.weldavex.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.weldavex.R;
import com.weldavex.utils.ImageOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment {

    private ImageView imageView;
    ProgressBar progressBar;

    PhotoViewAttacher photoViewAttacher;

    private String url;

    /**
     * Static, so the loader and options picked up by one instance are seen by all instances in the
     * process.
     */
    public static ImageLoader imageLoader;
    public static DisplayImageOptions options;

    Bitmap bitmap;

    /**
     * The address travels in the arguments Bundle rather than a constructor argument, so the
     * system can rebuild the fragment with the same "url".
     */
    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments url stays null, and that null is what onActivityCreated passes to
        // displayImage.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
        imageView = (ImageView) v.findViewById(R.id.image);
        // The attacher adds pinch and drag zoom to the view; the tap listener gets this fragment
        // so it can act on it.
        photoViewAttacher = new PhotoViewAttacher(imageView);
        photoViewAttacher.setOnPhotoTapListener(new ImageDetailTapListener(this));
        progressBar = (ProgressBar) v.findViewById(R.id.loading);
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageLoader = ImageLoader.getInstance();
        // Shared options are preferred; the builder below is used only when ImageOptions returns
        // none.
        options = ImageOptions.getOptions();
        if (options == null) {
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and IN_SAMPLE_INT
            // decodes with a whole-number sample size. Nothing is kept in the memory cache, but
            // files are kept on disc, and each image fades in over 100 ms.
            options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(false)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new FadeInBitmapDisplayer(100))
                    .cacheInMemory(false)
                    .cacheOnDisc(true).build();
        }

        if (imageLoader == null) {
            // Memory cache of 2 * 1024 * 1024 = 2,097,152 bytes, disc cache of 80 MB or 100 files
            // with MD5-based names, 3 worker threads, and LIFO order so the newest request is
            // served first. The downloader waits 5,000 ms to connect and 30,000 ms to read.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity())
                    .memoryCacheExtraOptions(480, 800)
                    .threadPoolSize(3)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .memoryCacheSize(2 * 1024 * 1024)
                    .discCacheSize(80 * 1024 * 1024)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .discCacheFileCount(100)
                    .defaultDisplayImageOptions(options)
                    .imageDownloader(new BaseImageDownloader(getActivity(), 5 * 1000, 30 * 1000))
                    .writeDebugLogs()
                    .build();

            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }
        try {
            // The load listener gets this fragment so it can work with its views while the load
            // runs.
            imageLoader.displayImage(url, imageView, new ImageDetailLoadListener(this));
        } catch (OutOfMemoryError e) {
            // After an out-of-memory error, it frees what it can and logs the error instead of
            // crashing.
            imageLoader.clearMemoryCache();
            imageLoader.clearDiscCache();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The try also catches a NullPointerException if onActivityCreated never ran and
        // imageLoader is still null. Clearing the caches affects every user of the shared loader,
        // not just this image.
        try {
            imageLoader.clearMemoryCache();
            imageLoader.clearDiscCache();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
