package aqua.fairy.zipper.lock.screen.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import aqua.fairy.zipper.lock.screen.activity.SplashActivity;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the lock's images from the content server's image folder and stores them: the default
 * set (wallpaper, first zipper and pendant, zipper mask), or one zipper or pendant.
 */
public class WallpaperDownloadTask extends AsyncTask<String, Void, Void> {
	private static final String TAG = "WallpaperDownloadTask";
	static final String DEFAULT_WALLPAPER = "wallpaper.png";
	static final String ZIPPER_MASK = "zipper_mask.png";

	private final Activity activity;
	private final String[] fileNames;
	private final String[] keys;

	// The default set
	public WallpaperDownloadTask(Activity activity) {
		this.activity = activity;
		this.fileNames = new String[]{DEFAULT_WALLPAPER, "zipper1.png", "pendant1.png", ZIPPER_MASK};
		// Keys pair with fileNames by index, so both arrays must keep the same order.
		this.keys = new String[]{"backgroundIMG", "zipperIMG", "pendentIMG", "mmIMG"};
	}

	// One zipper ("zipper") or pendant ("pendant")
	public WallpaperDownloadTask(Activity activity, String fileName, String type) {
		this.activity = activity;
		this.fileNames = new String[]{fileName};
		// Any type other than "zipper" is stored under the pendant key.
		this.keys = new String[]{type.equals("zipper") ? "zipperIMG" : "pendentIMG"};
	}

	@Override
	protected Void doInBackground(String... params) {
		for (int i = 0; i < fileNames.length; i++) {
			// The URL is imagesUrl with the file name appended directly.
			try (InputStream in = new URL(SplashActivity.imagesUrl + fileNames[i]).openStream()) {
				Bitmap bitmap = BitmapFactory.decodeStream(in);
				PrefsUtils.putString(activity, keys[i], AppConstants.encodeBitmap(bitmap));
			} catch (Exception e) {
				// A failed file is logged and the remaining files still download.
				Log.e(TAG, fileNames[i] + ": " + e);
			}
		}
		return null;
	}
}
