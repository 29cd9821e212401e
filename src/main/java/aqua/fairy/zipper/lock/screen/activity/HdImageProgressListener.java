/*
 * Progress listener that turns the image loader's byte counts into a percentage on the cell's
 * progress bar.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class HdImageProgressListener implements ImageLoadingProgressListener {
    final HdImageAdapter adapter;
    final HdViewHolder holder;

    HdImageProgressListener(HdImageAdapter adapter, HdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float math avoids integer truncation, so 512 of 2048 gives 100.0*512/2048 = 25.
        holder.progressBar.setProgress(Math.round(100.0f * current / total));
    }

}
