/*
 * Opens the date settings screen's color picker when its color control is clicked.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class DateSetColorClickListener implements View.OnClickListener {
    final DateSetActivity activity;
    DateSetColorClickListener(DateSetActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.showColorPicker();
    }
}
