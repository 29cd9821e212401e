/*
 * On click, asks the settings screen to show a confirmation dialog offering to open the more-apps
 * address.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

import aqua.fairy.zipper.lock.screen.utils.AppConstants;

class MoreAppsClickListener implements View.OnClickListener {
	final SettingActivity activity;
	MoreAppsClickListener(SettingActivity aua){activity = aua;}
	public void onClick(final View v) {
		activity.showConfirmDialog(AppConstants.moreAppsUrl, "More Apps",
				"Do you want to redirect to our other apps?");
	}
}
