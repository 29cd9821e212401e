/*
 * Dialog button handler that, on Android M and later, opens the system screen where this package
 * is granted permission to draw over other apps, addressed by a package: URI.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OverlayPermissionListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	OverlayPermissionListener(SettingActivity sa) { activity = sa;}
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
			activity.startActivity(intent);
		}else{
			activity.startActivity(intent);
		}
	}
}
