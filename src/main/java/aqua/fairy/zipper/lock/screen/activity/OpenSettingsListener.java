/*
 * On click, opens the system details screen for this app, where the user can grant its permissions
 * by hand.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
    final RuntimePermissionsActivity activity;
    OpenSettingsListener(RuntimePermissionsActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        // The "package" URI carries this app's package name, so the settings screen opens on this
        // app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
