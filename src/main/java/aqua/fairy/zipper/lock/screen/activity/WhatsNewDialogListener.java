/*
 * Dialog button handler that stores true under the WhatsNew1 preference whenever any of its
 * buttons is clicked.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Activity;
import android.content.DialogInterface;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

final class WhatsNewDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	WhatsNewDialogListener(Activity a) { activity = a;}
	public void onClick(DialogInterface dialog, int which) {
		PrefsUtils.putBoolean(activity, "WhatsNew1", true);
	}
}
