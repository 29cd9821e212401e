/*
 * Keeps cropRect in image pixels and derives drawRect in view pixels through matrix; computeLayout
 * rebuilds drawRect whenever cropRect or matrix changes. setup must run before draw, getHit or any
 * motion, since imageRect and drawRect are unset until then. CropImageView asks getHit which edges
 * a touch takes and passes finger movement to handleMotion. handleMotion turns view deltas into
 * image deltas and calls moveBy or growBy, and both keep the rectangle inside imageRect.
 */
package aqua.fairy.zipper.lock.screen.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The region to crop, kept in image coordinates and drawn on the view through the image's matrix;
 * the rest of the image is shaded.
 */
public class CropRegion {
	/**
	 * Bit flags that getHit ORs together; GROW_NONE is itself bit 1, so a left plus top hit is
	 * 1|2|8 = 11, while MOVE replaces the whole value and is compared with ==.
	 */
	static final int GROW_NONE = 1;
	static final int GROW_LEFT = 2;
	static final int GROW_RIGHT = 4;
	static final int GROW_TOP = 8;
	static final int GROW_BOTTOM = 16;
	static final int MOVE = 32;
	// How near an edge, in view pixels, a touch takes that edge
	private static final float HYSTERESIS = 20f;
	/**
	 * Smallest width and height in image pixels that growBy allows.
	 */
	private static final float MIN_SIZE = 25f;

	private final View view;
	/**
	 * Image-to-view transform; CropImageView.follow copies the view's image matrix into it.
	 */
	final Matrix matrix = new Matrix();
	private Rect imageRect;
	RectF cropRect;
	Rect drawRect;
	private boolean circle;
	private boolean keepAspect;
	private float aspect;
	private boolean focused;
	private final Paint focusPaint = new Paint();
	private final Paint noFocusPaint = new Paint();
	private final Paint outlinePaint = new Paint();

	public CropRegion(View view) {
		this.view = view;
		// The focused region's surroundings get a lighter black shade than an unfocused region's.
		focusPaint.setColor(0x88000000);
		noFocusPaint.setColor(0xCC000000);
		outlinePaint.setColor(Color.WHITE);
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setStrokeWidth(3f);
		outlinePaint.setAntiAlias(true);
	}

	public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean keepAspect) {
		this.matrix.set(m);
		this.imageRect = imageRect;
		this.cropRect = cropRect;
		this.circle = circle;
		this.keepAspect = keepAspect;
		// Ratio kept when keepAspect is set, e.g. a 200 by 100 start gives 2.
		this.aspect = cropRect.width() / cropRect.height();
		this.drawRect = computeLayout();
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
		view.invalidate();
	}

	// The crop rectangle in image coordinates
	public Rect getCropRect() {
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	void invalidate() {
		drawRect = computeLayout();
	}

	private Rect computeLayout() {
		// Maps a copy so cropRect stays in image pixels, then rounds each side to whole view
		// pixels.
		RectF r = new RectF(cropRect);
		matrix.mapRect(r);
		return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
	}

	void draw(Canvas canvas) {
		Path shade = new Path();
		// With EVEN_ODD, the area inside the outline is covered by both the view rectangle and the
		// outline, so only the outside is shaded.
		shade.setFillType(Path.FillType.EVEN_ODD);
		shade.addRect(0, 0, view.getWidth(), view.getHeight(), Path.Direction.CW);
		Path outline = new Path();
		if (circle) {
			outline.addCircle(drawRect.exactCenterX(), drawRect.exactCenterY(), drawRect.width() / 2f, Path.Direction.CW);
		} else {
			outline.addRect(new RectF(drawRect), Path.Direction.CW);
		}
		shade.addPath(outline);
		canvas.drawPath(shade, focused ? focusPaint : noFocusPaint);
		canvas.drawPath(outline, outlinePaint);
	}

	// Which edges, or the whole region, a touch at (x, y) on the view takes
	int getHit(float x, float y) {
		Rect r = drawRect;
		// The bands reach HYSTERESIS beyond the region so corners can be grabbed. With drawRect
		// (100,100,300,200), a touch at (110,95) is within 20 of left and of top, giving 1|2|8 =
		// 11.
		boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
		boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
		int edges = GROW_NONE;
		if (Math.abs(r.left - x) < HYSTERESIS && vertical) {
			edges |= GROW_LEFT;
		}
		if (Math.abs(r.right - x) < HYSTERESIS && vertical) {
			edges |= GROW_RIGHT;
		}
		if (Math.abs(r.top - y) < HYSTERESIS && horizontal) {
			edges |= GROW_TOP;
		}
		if (Math.abs(r.bottom - y) < HYSTERESIS && horizontal) {
			edges |= GROW_BOTTOM;
		}
		// MOVE is chosen only when no edge is near and the point lies inside; Rect.contains
		// excludes the right and bottom sides.
		if (edges == GROW_NONE && r.contains((int) x, (int) y)) {
			edges = MOVE;
		}
		return edges;
	}

	// Follows a finger that moved by (dx, dy) view pixels on the given edges
	void handleMotion(int edges, float dx, float dy) {
		// View pixels to image pixels
		float xScale = cropRect.width() / drawRect.width();
		// Image pixels per view pixel on each axis, taken from the two rectangles rather than the
		// matrix.
		float yScale = cropRect.height() / drawRect.height();
		if (edges == MOVE) {
			moveBy(dx * xScale, dy * yScale);
			return;
		}
		// Movement along an axis with no grabbed edge is dropped.
		if ((edges & (GROW_LEFT | GROW_RIGHT)) == 0) {
			dx = 0;
		}
		if ((edges & (GROW_TOP | GROW_BOTTOM)) == 0) {
			dy = 0;
		}
		// Dragging the left or top edge toward smaller coordinates grows the region, so those
		// edges flip the sign. growBy widens both sides, so a +10 view pixel drag on the right
		// edge with xScale 2 adds 20 image pixels to each side.
		growBy(((edges & GROW_LEFT) != 0 ? -1 : 1) * dx * xScale,
				((edges & GROW_TOP) != 0 ? -1 : 1) * dy * yScale);
	}

	void moveBy(float dx, float dy) {
		cropRect.offset(dx, dy);
		moveInside(cropRect);
		changed();
	}

	// Grows the region by dx on the left and right and dy at the top and bottom
	void growBy(float dx, float dy) {
		// With a fixed aspect, the horizontal change wins and the vertical one is derived from it.
		if (keepAspect) {
			if (dx != 0) {
				dy = dx / aspect;
			} else if (dy != 0) {
				dx = dy * aspect;
			}
		}
		RectF r = new RectF(cropRect);
		// Caps growth at the image size, e.g. image width 1000, region 900, dx 80: 900 + 160 >
		// 1000, so dx becomes 50.
		if (dx > 0 && r.width() + 2 * dx > imageRect.width()) {
			dx = (imageRect.width() - r.width()) / 2;
			if (keepAspect) {
				dy = dx / aspect;
			}
		}
		if (dy > 0 && r.height() + 2 * dy > imageRect.height()) {
			dy = (imageRect.height() - r.height()) / 2;
			if (keepAspect) {
				dx = dy * aspect;
			}
		}
		// A negative inset grows the rectangle by dx on each side and dy at each end.
		r.inset(-dx, -dy);
		// Widens evenly to the minimum, e.g. width 15 is inset by -5 on each side, giving 25.
		if (r.width() < MIN_SIZE) {
			r.inset(-(MIN_SIZE - r.width()) / 2, 0);
		}
		if (r.height() < MIN_SIZE) {
			r.inset(0, -(MIN_SIZE - r.height()) / 2);
		}
		// Shifts the rectangle without resizing it; on each axis only one side is corrected.
		moveInside(r);
		cropRect.set(r);
		changed();
	}

	private void moveInside(RectF r) {
		if (r.left < imageRect.left) {
			r.offset(imageRect.left - r.left, 0);
		} else if (r.right > imageRect.right) {
			r.offset(imageRect.right - r.right, 0);
		}
		if (r.top < imageRect.top) {
			r.offset(0, imageRect.top - r.top);
		} else if (r.bottom > imageRect.bottom) {
			r.offset(0, imageRect.bottom - r.bottom);
		}
	}

	private void changed() {
		drawRect = computeLayout();
		view.invalidate();
	}
}
