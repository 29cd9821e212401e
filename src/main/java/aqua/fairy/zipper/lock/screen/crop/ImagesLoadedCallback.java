package aqua.fairy.zipper.lock.screen.crop;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Implemented by a Context, because ImagePreloadTask casts the callback to one.
 */
public interface ImagesLoadedCallback {
	// The icons, by file name
	void onImagesLoaded(Map<String, Bitmap> images);
}
