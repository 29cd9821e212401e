/*
 * Works like the first source listener, but targets the second photo view before requesting
 * storage permissions.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class PhotoSourceBClickListener implements View.OnClickListener {
    final PhotoActivity activity;
    PhotoSourceBClickListener(PhotoActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.targetView = activity.photoView2;
        activity.requestStoragePermissions();
    }
}
