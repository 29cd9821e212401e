/*
 * Robolectric test for the lock style preview. It stores a cyan 90 x 160 background, encoded,
 * under backgroundIMG, then opens the screen and checks that the preview shows that bitmap. It
 * then drags the blur slider to its far end with real touch events and checks the stored radius.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.rey.material.widget.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockStylePreviewActivityTest {

    @Test
    public void showsTheBackgroundAndTheSliderStoresTheBlurRadius() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap background = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        background.eraseColor(Color.CYAN);
        // The background must be stored before the activity is built, since the screen reads it
        // while starting.
        PrefsUtils.putString(app, "backgroundIMG", AppConstants.encodeBitmap(background));

        LockStylePreviewActivity activity = Robolectric.buildActivity(LockStylePreviewActivity.class).setup().get();
        ImageView preview = activity.findViewById(R.id.imgBG);
        // (45, 80) is the centre of the 90 x 160 bitmap.
        assertEquals(Color.CYAN, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(45, 80));

        // A finger drags the slider to its far end
        Slider slider = activity.findViewById(R.id.seekBarStyleBlur);
        long t = SystemClock.uptimeMillis();
        // The drag runs along the slider's vertical centre from its middle to its full width, so
        // the thumb lands at the maximum; 25 is the value expected to be stored for that end.
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, slider.getWidth(), y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, slider.getWidth(), y, 0));
        assertEquals(25, PrefsUtils.getInt(app, "lock_bg_blur_radious", 0));
    }
}
