/*
 * Opens the font selection dialog on the date settings screen when the font control is clicked.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class DateSetFontClickListener implements View.OnClickListener {
    final DateSetActivity activity;
    DateSetFontClickListener(DateSetActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.showFontDialog();
    }
}
