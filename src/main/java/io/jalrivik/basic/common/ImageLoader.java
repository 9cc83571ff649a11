/*
 * Shows images from a URL or URI in an ImageView through Universal Image Loader's shared instance.
 * load and loadImage apply one set of display options that cache in memory and on disk, while
 * loadFromUri passes no options, so the library's defaults apply.
 */
package io.jalrivik.basic.common;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** The app's image loading, through Universal Image Loader. */
public class ImageLoader {
    /**
     * Built once and shared by every call, so every load through load or loadImage uses the same
     * caching.
     */
    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(url, imageView);
    }

    public static void loadImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, OPTIONS);
    }

    /** A URI of one of the loader's schemes: http(s)://, file://, assets://, drawable://. */
    public static void loadFromUri(String uri, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, imageView);
    }
}
