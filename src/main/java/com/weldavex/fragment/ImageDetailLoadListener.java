/*
 * Image-loading callbacks for the detail fragment: the progress bar shows while loading and hides
 * on either outcome, a failure becomes a toast, and a success hands the bitmap to the fragment and
 * refreshes its photoViewAttacher.
 */
package com.weldavex.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageDetailLoadListener extends SimpleImageLoadingListener
{
    final ImageDetailFragment fragment;

            ImageDetailLoadListener(ImageDetailFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                fragment.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                String message = null;
                // Each failure type maps to a short message; UNKNOWN and any unlisted type share
                // the same text.
                switch (failReason.getType()) {
                    case IO_ERROR:
                        message = "下载错误";
                        break;
                    case DECODING_ERROR:
                        message = "图片无法显示";
                        break;
                    case NETWORK_DENIED:
                        message = "网络有问题，无法下载";
                        break;
                    case OUT_OF_MEMORY:
                        message = "内存不足无法加载";
                        // On out-of-memory the shared static loader drops its memory and disc
                        // caches and a collection is requested, so a later load has room; the
                        // current image is not retried.
                        ImageDetailFragment.imageLoader.clearMemoryCache();
                        ImageDetailFragment.imageLoader.clearDiscCache();
                        System.gc();
                        break;
                    case UNKNOWN:
                        message = "未知的错误";
                        break;
                    default:
                        message = "未知的错误";
                        break;
                }
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                fragment.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The decoded bitmap is kept on the fragment, and update() is called last so the
                // attacher works from the image now in the view.
                fragment.bitmap = loadedImage;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.photoViewAttacher.update();
            }
        }
