package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for Universal Image Loader's SimpleImageLoadingListener under its shrunk name (f.d):
 * empty methods that the app overrides.
 */
public class d {
    public final SimpleImageLoadingListener adapter = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            a(imageUri, view);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            a(imageUri, view, new com.a.a.b.a.b(failReason));
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            a(imageUri, view, loadedImage);
        }
    };

    // Started
    public void a(String imageUri, View view) {
    }

    // Failed
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
    }

    // Done
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}
