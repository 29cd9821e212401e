/*
 * Handles a tap in the settings screen's image picker dialog; mode 1 picks a zipper image and mode
 * 2 a pendant image, while any other mode only closes the dialog.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import aqua.fairy.zipper.lock.screen.crop.WallpaperDownloadTask;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class ImagePickerItemClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;
	final int mode;
	final Dialog dialog;
	ImagePickerItemClickListener(SettingActivity a, int m, Dialog d) {
		activity = a;
		mode = m;
		dialog = d;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mode == 1) {
			// Positions start at 0 but file names start at 1, so position 2 requests zipper3.png.
			int i = position + 1;
			try {
				String  filename = "zipper" + i + ".png";
                // A failure to start the download is only logged; the position is still saved and
                // the preview refreshed.
                new WallpaperDownloadTask(activity,filename,"zipper").execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

			PrefsUtils.putInt(activity.getApplicationContext(), "zipperPOS", position);
			activity.refreshZipperPreview();
		} else if (mode == 2) {
			int i = position + 1;
			try {
			   String	filename = "pendant" + i + ".png";
                new WallpaperDownloadTask(activity,filename,"pendant").execute();
			} catch (Exception e) {
				e.printStackTrace();
			}

			PrefsUtils.putInt(activity.getApplicationContext(), "pendentPOS", position);
			activity.refreshPendentPreview();
		}

		dialog.dismiss();
	}
}
