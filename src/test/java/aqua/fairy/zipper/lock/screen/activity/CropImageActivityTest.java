/*
 * Robolectric tests for the crop screen. Each test writes a two-colour image to the app cache,
 * starts the activity on it through an intent carrying aspect extras, and waits until a highlight
 * is selected. The tests then rotate, flip, drag or finish the crop. They check the region's
 * rectangle in image pixels, the pixels of the current or saved bitmap, and the activity's result.
 * Touches are placed by mapping image coordinates through the image view's matrix, so every move
 * is expressed in image pixels whatever the view's scale.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import aqua.fairy.zipper.lock.screen.AppTestSupport;
import aqua.fairy.zipper.lock.screen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {
    /**
     * The JPEG the crop reads and, on done, overwrites in place; it is rewritten before each test
     * so no earlier crop carries over.
     */
    private File image;

    // A 200 x 100 image: red on the left half, blue on the right
    @Before
    public void writeImage() throws Exception {
        // JPEG at quality 100 still blurs the colour boundary at x = 100, so the tests read pixels
        // well away from it and compare colours by thresholds.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "temp_photo.jpg");
        FileOutputStream out = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
    }

    /**
     * Passes the image path, scaling and the aspect ratio as extras, then runs the main looper
     * until the activity has set its selected highlight, which it does after background work, so
     * the returned activity is ready for clicks and touches.
     */
    private CropImageActivity startCrop(int aspectX, int aspectY) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class);
        intent.putExtra("image-path", image.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        ActivityController<CropImageActivity> controller = Robolectric.buildActivity(CropImageActivity.class, intent).setup();
        CropImageActivity activity = controller.get();
        AppTestSupport.waitUntil(() -> activity.selectedHighlight != null);
        return activity;
    }

    @Test
    public void doneWritesTheRegionOfTheRotatedImage() throws Exception {
        // At 9:16 the region is 45 x 80 both before and after a turn: the height of 80 fits either
        // image, and 80 × 9 / 16 = 45.
        CropImageActivity activity = startCrop(9, 16);
        activity.findViewById(R.id.cropLeft).performClick();
        AppTestSupport.waitUntil(() -> activity.imageView.cropRegions.size() == 1
                && activity.selectedHighlight == activity.imageView.cropRegions.get(0));
        // Turned left, the image is 100 x 200 and the centred region 45 x 80
        assertEquals(100, activity.currentBitmap.getWidth());
        // Centred in 100 x 200: left is (100 - 45) / 2 = 27.5, truncated to 27, and top is (200 -
        // 80) / 2 = 60.
        assertEquals(new Rect(27, 60, 72, 140), activity.selectedHighlight.getCropRect());

        // Done writes the cropped region over the same file and returns its path with RESULT_OK;
        // finishing comes after background work, hence the wait.
        activity.findViewById(R.id.cropDone).performClick();
        AppTestSupport.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(image.getPath(), shadowOf(activity).getResultIntent().getStringExtra("image-path"));
        Bitmap cropped = BitmapFactory.decodeFile(image.getPath());
        assertEquals(45, cropped.getWidth());
        assertEquals(80, cropped.getHeight());
        // The right half (blue) is now on top, the left half (red) below
        assertTrue(isBlue(cropped.getPixel(22, 10)));
        assertTrue(isRed(cropped.getPixel(22, 70)));
    }

    @Test
    public void aFingerMovesAndResizesTheRegionWithinTheImage() throws Exception {
        CropImageActivity activity = startCrop(9, 16);
        Rect start = activity.selectedHighlight.getCropRect();
        // Centred in the 200 x 100 image: 45 wide from 77 to 122 around x = 100, and 80 tall from
        // 10 to 90 around y = 50.
        assertEquals(new Rect(77, 10, 122, 90), start);
        float[] centre = onView(activity, start.exactCenterX(), start.exactCenterY());
        // mapRadius(1) gives how many view pixels one image pixel covers, so the offsets below are
        // multiplied by it to move a set number of image pixels.
        float scale = activity.imageView.getImageMatrix().mapRadius(1f);

        // Moved 20 image pixels to the right
        drag(activity, centre[0], centre[1], centre[0] + 20 * scale, centre[1]);
        assertEquals(new Rect(97, 10, 142, 90), activity.selectedHighlight.getCropRect());

        // Moved far down: it stops at the image's bottom edge
        Rect moved = activity.selectedHighlight.getCropRect();
        centre = onView(activity, moved.exactCenterX(), moved.exactCenterY());
        drag(activity, centre[0], centre[1], centre[0], centre[1] + 500 * scale);
        assertEquals(100, activity.selectedHighlight.getCropRect().bottom);

        // The right edge dragged out shrinks it back in, keeping 9:16
        Rect r = activity.selectedHighlight.getCropRect();
        float[] rightEdge = onView(activity, r.right, r.exactCenterY());
        // The touch starts on the right edge, so it grabs that edge rather than the whole region;
        // a 9 pixel pull inward is expected to narrow the width by 18, twice the drag.
        drag(activity, rightEdge[0], rightEdge[1], rightEdge[0] - 9 * scale, rightEdge[1]);
        Rect smaller = activity.selectedHighlight.getCropRect();
        // The tolerances of 1 and 2 pixels absorb rounding of the float touch positions into the
        // integer rectangle.
        assertEquals(r.width() - 18, smaller.width(), 1);
        assertEquals(smaller.width() * 16f / 9f, smaller.height(), 2);
    }

    /**
     * Converts image pixels to view coordinates, the space in which touch events are given.
     */
    private static float[] onView(CropImageActivity activity, float x, float y) {
        float[] point = {x, y};
        activity.imageView.getImageMatrix().mapPoints(point);
        return point;
    }

    /**
     * Down, one move and up, 10 ms apart and sharing the down time, so the view sees one gesture
     * that ends at the second point.
     */
    private static void drag(CropImageActivity activity, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        activity.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /**
     * Thresholds rather than exact values, as the JPEG round trip shifts the colours slightly.
     */
    private static boolean isBlue(int color) {
        return Color.blue(color) > 200 && Color.red(color) < 50;
    }

    private static boolean isRed(int color) {
        return Color.red(color) > 200 && Color.blue(color) < 50;
    }

    @Test
    public void flipRedoesTheRegionAndCloseReturnsNothing() throws Exception {
        CropImageActivity activity = startCrop(9, 16);
        // Flip mirrors the bitmap sideways, putting blue at x = 10 and red at x = 190, and
        // rebuilds the highlight as a single region.
        activity.findViewById(R.id.cropFlip).performClick();
        AppTestSupport.waitUntil(() -> activity.imageView.cropRegions.size() == 1);
        assertTrue(isBlue(activity.currentBitmap.getPixel(10, 50)));
        assertTrue(isRed(activity.currentBitmap.getPixel(190, 50)));
        long before = image.length();

        // Close finishes at once with RESULT_CANCELED and leaves the file alone, which the
        // unchanged length shows.
        activity.findViewById(R.id.cropClose).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(before, image.length());
    }
}
