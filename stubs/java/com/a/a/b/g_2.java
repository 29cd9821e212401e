package com.a.a.b;

import android.content.Context;
import android.widget.ImageView;

import com.a.a.b.f.b;
import com.a.a.b.f.d;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for Universal Image Loader's ImageLoader under its shrunk name (g): hands on to the
 * real library.
 */
public class g_2 {
    private static final g_2 instance = new g_2();

    // Its one instance
    public static g_2 a() {
        return instance;
    }

    // Sets the loader up once, before its first use
    public void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    // Loads an image
    public void a(String uri, d listener) {
        ImageLoader.getInstance().loadImage(uri, listener.adapter);
    }

    // Shows an image in a view
    public void a(String uri, ImageView view, d_2 options, d listener, b progressListener) {
        ImageLoader.getInstance().displayImage(uri, view, options.options,
                listener == null ? null : listener.adapter,
                progressListener == null ? null : progressListener::a);
    }
}
