/*
 * Caches a grid cell's image, progress bar and square frame so HdImageAdapter looks them up only
 * once per inflated row.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

class HdViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    FrameLayout frameLayout;
    final HdImageAdapter adapter;

    HdViewHolder(HdImageAdapter adapter) {
        this.adapter = adapter;
    }
}
