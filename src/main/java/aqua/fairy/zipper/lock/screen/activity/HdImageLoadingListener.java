/*
 * Loading listener that ties one grid cell's progress bar to an image load: the bar is reset to
 * zero and shown when loading starts, and hidden on failure or completion.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class HdImageLoadingListener extends SimpleImageLoadingListener {
    final HdImageAdapter adapter;
    final HdViewHolder holder;

    HdImageLoadingListener(HdImageAdapter adapter, HdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Resetting to 0 clears progress left by an earlier load in a recycled cell before
        // HdImageProgressListener fills the bar again.
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progressBar.setVisibility(View.GONE);
    }

}
