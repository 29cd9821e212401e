package aqua.fairy.zipper.lock.screen.crop;

import android.graphics.Bitmap;

/**
 * A bitmap with the rotation it is shown at; the crop screen turns the bitmap itself, so it is
 * shown upright.
 */
public class RotatedBitmapHolder {
	final Bitmap bitmap;
	final int rotation;

	public RotatedBitmapHolder(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Always 0 here, so fitBase's rotation step changes nothing.
		this.rotation = 0;
	}
}
