/*
 * Click handler for the gallery option that opens nothing directly; it first asks
 * SelectBackgroundOptionActivity to request storage permissions.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

class GalleryClickListener implements OnClickListener {
    final SelectBackgroundOptionActivity activity;

    GalleryClickListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestStoragePermissions();
    }
}
