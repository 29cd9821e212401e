/*
 * On click, builds this app's store page address from its package name and passes it to
 * SettingActivity.showConfirmDialog with the app's name as the title and a redirect question as
 * the message.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

import aqua.fairy.zipper.lock.screen.R;

class RateUsClickListener implements OnClickListener {
    final SettingActivity activity;

    RateUsClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        activity.showConfirmDialog(url, activity.getResources()
                .getString(R.string.app_name), "Do you want to redirect to this app?");

    }
}
