/*
 * Image loading callback passed in when app icons are preloaded; it keeps its task but takes no
 * action when a load completes.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
    final LoadImagesTask task;

    ImageLoadListener(LoadImagesTask t) {
        task = t;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
