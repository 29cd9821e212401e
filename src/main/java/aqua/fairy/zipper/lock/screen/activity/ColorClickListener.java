/*
 * Click handler that opens the color picker through SelectBackgroundOptionActivity.showColorPicker
 * and holds no state beyond that activity.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ColorClickListener implements OnClickListener {
    final SelectBackgroundOptionActivity activity;

    ColorClickListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showColorPicker();
    }
}
