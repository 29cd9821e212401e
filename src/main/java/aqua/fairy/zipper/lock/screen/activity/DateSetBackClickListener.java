/*
 * Routes a click on the date settings back control to the activity's normal back handling.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class DateSetBackClickListener implements View.OnClickListener {
    final DateSetActivity activity;
    DateSetBackClickListener(DateSetActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
