package aqua.fairy.zipper.lock.screen.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows a bitmap fitted into the view (the base matrix), moved and zoomed by a
 * second matrix on top of it.
 */
public class ImageViewTouchBase extends ImageView {
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private RotatedBitmapHolder bitmapDisplayed;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setImageMatrix only takes effect with the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Refits only when the bounds changed and a bitmap is shown.
		if (changed && bitmapDisplayed != null) {
			fitBase();
			setImageMatrix(getImageViewMatrix());
		}
	}

	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		setImageRotateBitmapResetBase(new RotatedBitmapHolder(bitmap), resetSupp);
	}

	public void setImageRotateBitmapResetBase(RotatedBitmapHolder holder, boolean resetSupp) {
		bitmapDisplayed = holder;
		setImageBitmap(holder.bitmap);
		fitBase();
		if (resetSupp) {
			suppMatrix.reset();
		}
		setImageMatrix(getImageViewMatrix());
	}

	// Fits the bitmap, turned by its rotation, into the view and centres it
	private void fitBase() {
		baseMatrix.reset();
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		// Before layout the view size is 0. The base matrix then stays identity until onLayout
		// refits it.
		if (viewWidth == 0 || viewHeight == 0) {
			return;
		}
		RectF bounds = new RectF(0, 0, bitmapDisplayed.bitmap.getWidth(), bitmapDisplayed.bitmap.getHeight());
		baseMatrix.postRotate(bitmapDisplayed.rotation);
		baseMatrix.mapRect(bounds);
		// For example, a 1000x500 bitmap in a 500x500 view gives scale 0.5, centred with a top
		// offset of 125.
		float scale = Math.min(viewWidth / bounds.width(), viewHeight / bounds.height());
		// Rotation can move the bounds to negative coordinates, so they are shifted back to the
		// origin before scaling.
		baseMatrix.postTranslate(-bounds.left, -bounds.top);
		baseMatrix.postScale(scale, scale);
		baseMatrix.postTranslate((viewWidth - bounds.width() * scale) / 2, (viewHeight - bounds.height() * scale) / 2);
	}

	private Matrix getImageViewMatrix() {
		displayMatrix.set(baseMatrix);
		// The second matrix is applied after the base, so its translations are in view pixels.
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	// The zoom of the second matrix
	public float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// This equals the zoom only while the second matrix has no rotation.
		return values[Matrix.MSCALE_X];
	}

	// Moves the image back into view: centred along an axis where it is smaller than the view
	public void center(boolean horizontal, boolean vertical) {
		if (bitmapDisplayed == null) {
			return;
		}
		RectF rect = new RectF(0, 0, bitmapDisplayed.bitmap.getWidth(), bitmapDisplayed.bitmap.getHeight());
		getImageViewMatrix().mapRect(rect);
		float dx = horizontal ? shift(rect.left, rect.right, getWidth()) : 0;
		float dy = vertical ? shift(rect.top, rect.bottom, getHeight()) : 0;
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	private static float shift(float start, float end, int size) {
		if (end - start < size) {
			// Centres an image smaller than the view. For example, 0..300 in a 500-pixel view
			// shifts by 100. A larger image only has the gap at either end closed.
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}
}
