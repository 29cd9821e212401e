/*
 * Marks the first photo view as the target before requesting storage permissions, so the target is
 * already set when the request starts.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class PhotoSourceAClickListener implements View.OnClickListener {
    final PhotoActivity activity;
    PhotoSourceAClickListener(PhotoActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.targetView = activity.photoView1;
        activity.requestStoragePermissions();
    }
}
