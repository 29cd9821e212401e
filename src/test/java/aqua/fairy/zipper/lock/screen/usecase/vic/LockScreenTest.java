/*
 * Robolectric tests check the lock overlay the service shows when the screen goes off. Before each
 * test, solid-colour bitmaps for the zipper, pendant, mm and background are encoded into prefs and
 * ISLOCK is set. screenOff arms LockServiceController and broadcasts ACTION_SCREEN_OFF. It expects
 * a qutsdV start carrying the display's width and height, then runs that service. The tests read
 * the views it added to the window manager: pixels of the background and zipper images, the clock
 * text, and drag gestures. A long drag that starts on the zipper must remove the window and stop
 * the service.
 */
package aqua.fairy.zipper.lock.screen.usecase.vic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.AppTestSupport;
import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.usecase.lock.LockServiceController;
import aqua.fairy.zipper.lock.screen.usecase.prefs.PreferenceStore;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    /**
     * Distinct colours, so a pixel shows whether it came from the zipper or the pendant.
     */
    private static final int ZIPPER = Color.rgb(20, 120, 200);
    private static final int PENDANT = Color.rgb(200, 20, 90);
    // Exact in RGB_565, in which the lock keeps its background
    private static final int BACKGROUND = Color.MAGENTA;
    private Application app;

    // The lock's images, stored as the app stores them: a zipper down the middle, a pendant on it
    @Before
    public void storeImages() {
        // Taken before store(), which writes into this application's prefs.
        app = RuntimeEnvironment.getApplication();
        // A 60x240 image opaque only in columns 24 to 35, centred on column 30, so the screen's
        // middle column falls on the zipper.
        store("zipperIMG", ZIPPER, 60, 240, new Rect(24, 0, 36, 240));
        // A 20x20 square in the same 60-pixel width, likewise centred.
        store("pendentIMG", PENDANT, 60, 240, new Rect(20, 90, 40, 110));
        // Fully black over the whole bitmap.
        store("mmIMG", Color.BLACK, 60, 240, new Rect(0, 0, 60, 240));
        // Magenta over the whole 90x160 bitmap.
        store("backgroundIMG", BACKGROUND, 90, 160, new Rect(0, 0, 90, 160));
        // PreferenceStore is initialised before the ISLOCK flag is written to it.
        PreferenceStore.init(app);
        PreferenceStore.put("ISLOCK", true);
    }

    private void store(String key, int color, int width, int height, Rect opaque) {
        // A new ARGB_8888 bitmap is fully transparent, so pixels outside the opaque rect keep
        // alpha 0; the zipper test relies on this at x = 10.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(color);
        new Canvas(bitmap).drawRect(opaque, paint);
        PrefsUtils.putString(app, key, AppConstants.encodeBitmap(bitmap));
    }

    // Arms the lock, turns the screen off and runs the service that it starts
    private ServiceController<qutsdV> screenOff() throws Exception {
        LockServiceController.getInstance(app).start();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppTestSupport.waitUntil(() -> true);
        // Robolectric records the service start rather than running it, so a missing start gives
        // null and fails on getComponent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(qutsdV.class.getName(), started.getComponent().getClassName());
        // A missing extra reads as 0 and fails unless the display has zero size.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, started.getIntExtra("WIDTH", 0));
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, started.getIntExtra("HEIGHT", 0));
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, on the recorded intent.
        return Robolectric.buildService(qutsdV.class, started).create().startCommand(0, 1);
    }

    private List<View> lockWindows() {
        // Robolectric's shadow window manager keeps each view added and not yet removed, so the
        // list's size is the number of lock windows showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static int pixel(View root, int id, int x, int y) {
        // Expects an ImageView holding a BitmapDrawable; x and y are bitmap coordinates, not view
        // ones.
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getPixel(x, y);
    }

    private static void drag(View zipper, int x, int fromY, int toY) {
        // One gesture shares down time t: down at fromY, one move to toY 10 ms later, and up there
        // at 20 ms.
        long t = SystemClock.uptimeMillis();
        zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        zipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, toY, 0));
        zipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void screenOffShowsTheLockAndALongDragUnlocks() throws Exception {
        ServiceController<qutsdV> controller = screenOff();
        assertEquals(1, lockWindows().size());
        View root = lockWindows().get(0);
        // Shown over the device's lock, without taking the keys
        int overLock = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        // The mask checks only these three flags, so any other flags may also be set.
        assertEquals(overLock, ((WindowManager.LayoutParams) root.getLayoutParams()).flags & overLock);
        assertEquals(BACKGROUND, pixel(root, R.id.imageViewBackground, 10, 10));
        // The zipper down the middle of the screen, fitted to its width, and the pendant on it
        int middle = controller.get().width / 2;
        assertEquals(ZIPPER, pixel(root, R.id.imageViewZipper, middle, 50));
        // Read from the zipper view, so the pendant is drawn into the zipper's bitmap.
        assertEquals(PENDANT, pixel(root, R.id.imageViewZipper, middle, 250));
        // Ten pixels in from the left lies outside the opaque zipper strip.
        assertEquals(Color.TRANSPARENT, pixel(root, R.id.imageViewZipper, 10, 50));

        int height = controller.get().height;
        View zipper = root.findViewById(R.id.imageViewZipper);
        // Too short, then long but started beside the zipper: still locked
        drag(zipper, middle, 10, 10 + height / 3);
        drag(zipper, 10, 10, 10 + height * 7 / 10);
        assertEquals(1, lockWindows().size());
        // Neither drag may stop the service.
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        drag(zipper, middle, 10, 10 + height * 7 / 10);
        // The unlocking drag removes the overlay window and the service stops itself.
        assertTrue(lockWindows().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void colourBackgroundAndTimeInTheChosenColour() throws Exception {
        PrefsUtils.putBoolean(app, "is_color_background", true);
        PrefsUtils.putInt(app, "color_background", Color.GREEN);
        // "ONN" is the value written to DateTime_status.
        PrefsUtils.putString(app, "DateTime_status", "ONN");
        PrefsUtils.putInt(app, "set_color", Color.RED);
        // The font chosen is the second entry in AppConstants.fontNames.
        PrefsUtils.putString(app, "fontName", AppConstants.fontNames[1]);
        screenOff();
        View root = lockWindows().get(0);
        assertEquals(Color.GREEN, pixel(root, R.id.imageViewBackground, 10, 10));
        TextView time = root.findViewById(R.id.txtCurrentTime);
        // hh is the 12-hour clock, 01 to 12, with no AM/PM marker.
        assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), time.getText().toString());
        assertEquals(Color.RED, time.getCurrentTextColor());
    }
}
