/*
 * Caches a theme cell's image and progress bar so ThemeImageAdapter looks them up only once per
 * inflated row.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ThemeViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    final ThemeImageAdapter adapter;

    ThemeViewHolder(ThemeImageAdapter adapter) {
        this.adapter = adapter;
    }
}
