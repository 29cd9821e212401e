/*
 * Dialog button handler for SettingActivity that only closes its dialog, whichever button index is
 * passed in.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    DialogDismissListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
