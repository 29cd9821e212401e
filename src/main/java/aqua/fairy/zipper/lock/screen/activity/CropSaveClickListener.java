/*
 * Starts the crop activity's save on click; any exception from it closes the activity instead of
 * propagating.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class CropSaveClickListener implements View.OnClickListener {
	final CropImageActivity activity;
	CropSaveClickListener(CropImageActivity a) { activity = a;}
	@Override
	public void onClick(View v) {
		try {
			activity.onSaveClicked();
		} catch (Exception ex) {
			activity.finish();
		}
	}
}
