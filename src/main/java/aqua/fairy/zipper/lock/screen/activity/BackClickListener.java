/*
 * Click handler that makes a view in SelectBackgroundOptionActivity act like the Back key by
 * calling the activity's onBackPressed.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {
    final SelectBackgroundOptionActivity activity;

    BackClickListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
