/*
 * Lock switch handler: turning it on needs images set and overlay permission before it stores
 * ISLOCK true and starts the lock service; turning it off stores false and stops the service.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.rey.material.widget.Switch;

import aqua.fairy.zipper.lock.screen.usecase.lock.LockServiceController;
import aqua.fairy.zipper.lock.screen.usecase.prefs.PreferenceStore;

class LockSwitchListener implements Switch.OnCheckedChangeListener {
	final SettingActivity activity;
	LockSwitchListener(SettingActivity sa){activity = sa;}
	public void onCheckedChanged(Switch view, boolean checked) {
		if (checked) {
			if(activity.ensureImagesSet()) {
				if(activity.checkOverlayPermission()) {
					PreferenceStore.put("ISLOCK", true);
					LockServiceController.getInstance(activity).start();
				}
			}
		} else {
			PreferenceStore.put("ISLOCK", false);
			LockServiceController.getInstance(activity).stop();
		}
		// Runs on every path, including an enable that failed a check.
		activity.refreshLockSwitch();
	}
}
