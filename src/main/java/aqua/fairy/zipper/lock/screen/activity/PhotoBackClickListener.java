/*
 * Routes a click on the photo screen's back control to the activity's normal back handling.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final PhotoActivity activity;
    PhotoBackClickListener(PhotoActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
