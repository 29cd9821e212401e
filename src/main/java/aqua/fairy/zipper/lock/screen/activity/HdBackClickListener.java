/*
 * Click handler that makes a view in SelectHdBackgroundActivity act like the Back key by calling
 * the activity's onBackPressed.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

class HdBackClickListener implements OnClickListener {
    final SelectHdBackgroundActivity activity;

    HdBackClickListener(SelectHdBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
