/*
 * Dispatches the settings screen's exit dialog buttons by view id: yes closes the dialog and the
 * activity, more shows the more-apps confirmation, and no just closes the dialog.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;

class DialogButtonClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	DialogButtonClickListener(SettingActivity sa) { activity = sa;}
	public void onClick(View v) {
		// Clicks from any other view id fall through with no effect.
		switch (v.getId()) {
			case R.id.cadbtnYes:
				activity.exitDialog.dismiss();
				activity.finish();
				break;
			case R.id.cadbtnMore:
				activity.showConfirmDialog(AppConstants.moreAppsUrl, "More Apps",
						"Do you want to redirect to our other apps?");
				break;
			case R.id.cadbtnNo:
				activity.exitDialog.dismiss();
				break;
		}
	}
}
