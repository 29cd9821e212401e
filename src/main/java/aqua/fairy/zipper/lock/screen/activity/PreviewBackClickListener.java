/*
 * Routes a click on the lock style preview's back control to the activity's normal back handling.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class PreviewBackClickListener implements View.OnClickListener {
    final LockStylePreviewActivity activity;
    PreviewBackClickListener(LockStylePreviewActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
