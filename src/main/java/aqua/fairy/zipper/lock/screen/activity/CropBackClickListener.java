/*
 * Routes a click on the crop screen's back control to the activity's normal back handling.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class CropBackClickListener implements View.OnClickListener {
    final CropImageActivity activity;
    CropBackClickListener(CropImageActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
