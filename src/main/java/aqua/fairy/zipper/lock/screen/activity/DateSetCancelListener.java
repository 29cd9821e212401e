/*
 * Dialog button handler for the date settings screen whose click takes no action of its own.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;

class DateSetCancelListener implements DialogInterface.OnClickListener {
	final DateSetActivity activity;
	DateSetCancelListener(DateSetActivity sa) {activity = sa;}
	public void onClick(DialogInterface dialog, int which) {}
}
