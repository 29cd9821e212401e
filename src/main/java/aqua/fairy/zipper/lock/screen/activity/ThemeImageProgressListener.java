/*
 * Progress listener that turns the image loader's byte counts into a percentage on the theme
 * cell's progress bar.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ThemeImageProgressListener implements ImageLoadingProgressListener {
    final ThemeImageAdapter adapter;
    final ThemeViewHolder holder;

    ThemeImageProgressListener(ThemeImageAdapter adapter, ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float math avoids integer truncation, so 300 of 1200 gives 100.0*300/1200 = 25.
        holder.progressBar.setProgress(Math.round(100.0f * current / total));
    }

}
