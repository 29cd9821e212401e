/*
 * Opens the system share chooser with a plain-text message whose subject is the app name and whose
 * text is the Play Store link for this app's own package.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;
import android.view.View;

import aqua.fairy.zipper.lock.screen.R;

class ShareAppClickListener implements View.OnClickListener {
    final SettingActivity activity;
    ShareAppClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the picker even when the user has set a default sharing app.
        activity.startActivity(Intent.createChooser(share, "Share via"));
    }
}
