/*
 * Shows a borderless, untitled progress dialog over the given activity as soon as the helper is
 * built; dismiss closes it, and does nothing once it is already closed.
 */
package aqua.fairy.zipper.lock.screen.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import aqua.fairy.zipper.lock.screen.R;

/**
 * Shows the progress dialog while it lives.
 */
public class ProgressDialogHelper {
	private final Dialog dialog;

	public ProgressDialogHelper(Activity activity) {
		dialog = new Dialog(activity, R.style.Dialog_No_Border);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dlg_progress);
		dialog.show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
