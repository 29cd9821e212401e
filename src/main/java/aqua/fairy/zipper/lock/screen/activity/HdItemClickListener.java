/*
 * Grid tap handler that loads the tapped HD wallpaper only after its thumbnail has finished
 * loading or failed; otherwise it asks the user to wait.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;

class HdItemClickListener implements OnItemClickListener {
    final SelectHdBackgroundActivity activity;

    HdItemClickListener(SelectHdBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's progress bar serves as its load state: HdImageLoadingListener sets it to GONE
        // once the thumbnail load ends, so VISIBLE means the thumbnail is still loading.
        if (((ProgressBar) view.findViewById(R.id.progressRowHD)).getVisibility() == View.GONE) {
            activity.loadWallpaper(position);
        } else {
            Toast.makeText(activity, activity.getString(R.string.Please_Wait), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
