/*
 * Dialog confirm handler that opens the URL given at construction with an ACTION_VIEW intent, then
 * closes the dialog.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlOpenDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String url;

    UrlOpenDialogListener(SettingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The system chooses the app that handles the parsed URI, so for an http or https link
        // this is the app registered for such links.
        browserIntent.setData(Uri.parse(url));
        activity.startActivity(browserIntent);
        dialog.dismiss();
    }
}
