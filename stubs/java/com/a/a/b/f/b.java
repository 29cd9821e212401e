package com.a.a.b.f;

import android.view.View;

/**
 * Stand-in for Universal Image Loader's ImageLoadingProgressListener under its shrunk name (f.b).
 */
public interface b {
    void a(String imageUri, View view, int current, int total);
}
