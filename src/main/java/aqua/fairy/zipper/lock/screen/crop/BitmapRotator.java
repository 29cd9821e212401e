package aqua.fairy.zipper.lock.screen.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapRotator {

	// The bitmap turned about its centre by the given degrees
	public static Bitmap rotate(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		// Filtered. For 90 or 270 degrees the result's width and height swap.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
