/*
 * Dialog button handler for the settings screen whose click takes no action of its own.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	DialogCancelListener(SettingActivity sa) {activity = sa;}
	public void onClick(DialogInterface dialog, int which) {}
}
