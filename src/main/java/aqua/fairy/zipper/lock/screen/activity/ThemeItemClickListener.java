/*
 * Grid tap handler that loads the tapped theme image only after its thumbnail has finished loading
 * or failed; otherwise it asks the user to wait.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;

class ThemeItemClickListener implements OnItemClickListener {
    final SelectThemeBackgroundActivity activity;

    ThemeItemClickListener(SelectThemeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's progress bar serves as its load state: ThemeImageLoadingListener sets it to
        // GONE once the thumbnail load ends, so VISIBLE means the thumbnail is still loading.
        if (((ProgressBar) view.findViewById(R.id.progress)).getVisibility() == View.GONE) {
            activity.loadImage(position);
        } else {
            Toast.makeText(activity, activity.getString(R.string.Please_Wait), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
