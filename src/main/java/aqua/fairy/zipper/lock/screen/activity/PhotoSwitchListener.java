/*
 * Saves the photo switch as the photo_status preference string, ONN when checked and OFF
 * otherwise, with no further refresh of the screen.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.rey.material.widget.Switch;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class PhotoSwitchListener implements Switch.OnCheckedChangeListener {
	final PhotoActivity activity;
	PhotoSwitchListener(PhotoActivity pa) { activity = pa;}
	public void onCheckedChanged(Switch view, boolean checked) {
		if (checked) {
			PrefsUtils.putString(activity.getApplicationContext(), "photo_status", "ONN");
		} else {
			PrefsUtils.putString(activity.getApplicationContext(), "photo_status", "OFF");
		}
	}
}
