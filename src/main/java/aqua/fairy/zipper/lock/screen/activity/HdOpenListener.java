/*
 * Opens the HD wallpaper screen. It uses the list cached in preferences when one exists; otherwise
 * it fetches the list first, but only if a network is available.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class HdOpenListener implements OnClickListener {
    final SelectBackgroundOptionActivity activity;

    HdOpenListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // A non-null hd_wallpaper_array value means an earlier ImageListFetchTask stored the list,
        // so the screen opens without a download.
        if (PrefsUtils.getString(activity, "hd_wallpaper_array", null) != null) {
            Intent intent = new Intent(activity, SelectHdBackgroundActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        } else {

            if (AppConstants.isNetworkAvailable(activity)) {
                // Mode 0 selects the HD list; on success the task stores the list itself and
                // starts SelectHdBackgroundActivity.
                new ImageListFetchTask(activity, 0).execute();
            } else {
                Toast.makeText(activity, "No internet connection.", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
