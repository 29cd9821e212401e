/*
 * Loads icon_zipper1.png to icon_zipper26.png and icon_pendant1.png to icon_pendant48.png from the
 * assets on a worker thread, into a map keyed by file name. Then it passes the map to the callback
 * on the main thread. A file that fails to open is logged and left out of the map.
 */
package aqua.fairy.zipper.lock.screen.crop;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the zipper and pendant icons from the app's assets, then hands them to the screen that
 * waits for them (the callback) on the main thread.
 */
public class ImagePreloadTask extends AsyncTask<String, Void, Map<String, Bitmap>> {
	private static final String TAG = "ImagePreloadTask";
	private final ImagesLoadedCallback callback;
	private final AssetManager assets;

	public ImagePreloadTask(ImagesLoadedCallback callback) {
		this.callback = callback;
		// The callback must also be a Context, such as an activity, or this cast throws
		// ClassCastException.
		this.assets = ((Context) callback).getAssets();
	}

	@Override
	protected Map<String, Bitmap> doInBackground(String... params) {
		Map<String, Bitmap> images = new HashMap<>();
		for (int zipper = 1; zipper <= 26; zipper++) {
			load(images, "icon_zipper" + zipper + ".png");
		}
		for (int pendant = 1; pendant <= 48; pendant++) {
			load(images, "icon_pendant" + pendant + ".png");
		}
		return images;
	}

	private void load(Map<String, Bitmap> images, String name) {
		try {
			InputStream in = assets.open(name);
			// BitmapFactory gives null for data it cannot decode, and HashMap stores that null
			// under the name.
			images.put(name, BitmapFactory.decodeStream(in));
			in.close();
		} catch (Exception e) {
			Log.e(TAG, name + ": " + e);
		}
	}

	@Override
	protected void onPostExecute(Map<String, Bitmap> images) {
		callback.onImagesLoaded(images);
	}
}
