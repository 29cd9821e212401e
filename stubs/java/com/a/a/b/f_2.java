package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for Universal Image Loader's DisplayImageOptions.Builder under its shrunk name (f).
 */
public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    // The image while loading
    public f_2 b(int resId) {
        builder.showImageOnLoading(resId);
        return this;
    }

    // The image for an empty address
    public f_2 c(int resId) {
        builder.showImageForEmptyUri(resId);
        return this;
    }

    // The image on failure
    public f_2 d(int resId) {
        builder.showImageOnFail(resId);
        return this;
    }

    // Memory cache
    public f_2 b(boolean cache) {
        builder.cacheInMemory(cache);
        return this;
    }

    // Disk cache
    public f_2 c(boolean cache) {
        builder.cacheOnDisk(cache);
        return this;
    }

    // EXIF orientation
    public f_2 e(boolean consider) {
        builder.considerExifParams(consider);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public d_2 d() {
        return new d_2(builder.build());
    }
}
