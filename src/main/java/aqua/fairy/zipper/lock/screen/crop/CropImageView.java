package aqua.fairy.zipper.lock.screen.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import aqua.fairy.zipper.lock.screen.activity.CropImageActivity;

import java.util.ArrayList;

/**
 * The crop screen's image with its crop regions: a finger moves the touched region or drags its
 * edges to resize it.
 */
public class CropImageView extends ImageViewTouchBase {
	public final ArrayList<CropRegion> cropRegions = new ArrayList<>();
	private CropRegion motionRegion;
	private int motionEdges;
	private float lastX;
	private float lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addCropRegion(CropRegion region) {
		cropRegions.add(region);
		// A new region takes the image's current matrix, so it is drawn in the right place at
		// once.
		follow(region);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// super.onLayout may refit the base matrix, so every region copies the new one afterwards.
		for (CropRegion region : cropRegions) {
			follow(region);
		}
	}

	// Draws the region through the image's matrix as it is now
	private void follow(CropRegion region) {
		region.matrix.set(getImageMatrix());
		region.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (CropRegion region : cropRegions) {
			region.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// The first region in list order that the touch hits takes the gesture. A miss
				// leaves no region moving.
				for (CropRegion region : cropRegions) {
					int edges = region.getHit(event.getX(), event.getY());
					if (edges != CropRegion.GROW_NONE) {
						motionRegion = region;
						motionEdges = edges;
						select(region);
						break;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (motionRegion != null) {
					// The deltas run from the previous event, because lastX and lastY are updated
					// on every event.
					motionRegion.handleMotion(motionEdges, event.getX() - lastX, event.getY() - lastY);
				}
				break;
			default:
				// Up, cancel and any other action end the gesture.
				motionRegion = null;
				break;
		}
		// Also updated on ACTION_DOWN, so the first move is measured from the touch-down point.
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}

	// Focuses the touched region: the one the crop screen cuts out
	private void select(CropRegion region) {
		for (CropRegion r : cropRegions) {
			r.setFocused(r == region);
		}
		((CropImageActivity) getContext()).selectedHighlight = region;
	}
}
