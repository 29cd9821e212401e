/*
 * On a worker thread, stores bitmaps[0] as a Base64 PNG under "backgroundIMG" and sets
 * "is_color_background" to false. Then, on the main thread, it shows a done message and opens
 * LockStylePreviewActivity.
 */
package aqua.fairy.zipper.lock.screen.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.activity.LockStylePreviewActivity;

/**
 * Stores a bitmap as the lock's background, then opens the lock style preview.
 */
public class BitmapSaveTask extends AsyncTask<Bitmap, Void, Void> {
	private final Activity activity;

	public BitmapSaveTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Bitmap... bitmaps) {
		// Only the first bitmap passed to execute is stored.
		PrefsUtils.putString(activity, "backgroundIMG", AppConstants.encodeBitmap(bitmaps[0]));
		PrefsUtils.putBoolean(activity, "is_color_background", false);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Toast.makeText(activity, activity.getString(R.string.background_done_msg), Toast.LENGTH_SHORT).show();
		activity.startActivity(new Intent(activity, LockStylePreviewActivity.class));
		// Called right after startActivity so the slide-left animation replaces the default
		// transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
