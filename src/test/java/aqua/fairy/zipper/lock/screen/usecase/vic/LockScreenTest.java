package aqua.fairy.zipper.lock.screen.usecase.vic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
    private static final int ZIPPER = Color.rgb(20, 120, 200);
    private static final int PENDANT = Color.rgb(200, 20, 90);
    // Exact in RGB_565, in which the lock keeps its background
    private static final int BACKGROUND = Color.MAGENTA;
    private Application app;

    // The lock's images, stored as the app stores them
    @Before
    public void storeImages() {
        app = RuntimeEnvironment.getApplication();
        store("zipperIMG", ZIPPER, 60, 240);
        store("pendentIMG", PENDANT, 60, 240);
        store("mmIMG", Color.BLACK, 60, 240);
        store("backgroundIMG", BACKGROUND, 90, 160);
        PreferenceStore.init(app);
        PreferenceStore.put("ISLOCK", true);
    }

    private void store(String key, int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        PrefsUtils.putString(app, key, AppConstants.encodeBitmap(bitmap));
    }

    // Arms the lock, turns the screen off and runs the service that it starts
    private ServiceController<qutsdV> screenOff() throws Exception {
        LockServiceController.getInstance(app).start();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppTestSupport.waitUntil(() -> true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(qutsdV.class.getName(), started.getComponent().getClassName());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, started.getIntExtra("WIDTH", 0));
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, started.getIntExtra("HEIGHT", 0));
        return Robolectric.buildService(qutsdV.class, started).create().startCommand(0, 1);
    }

    private List<View> lockWindows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static int pixel(View root, int id, int x, int y) {
        return ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap().getPixel(x, y);
    }

    private static void drag(View zipper, int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        zipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        zipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        zipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void screenOffShowsTheLockAndALongDragUnlocks() throws Exception {
        ServiceController<qutsdV> controller = screenOff();
        assertEquals(1, lockWindows().size());
        View root = lockWindows().get(0);
        assertEquals(BACKGROUND, pixel(root, R.id.imageViewBackground, 100, 100));
        // The pendant is drawn over the zipper
        assertEquals(PENDANT, pixel(root, R.id.imageViewZipper, 100, 100));

        int height = controller.get().height;
        View zipper = root.findViewById(R.id.imageViewZipper);
        drag(zipper, 10, 10 + height / 3);
        assertEquals(1, lockWindows().size());
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        drag(zipper, 10, 10 + height * 7 / 10);
        assertTrue(lockWindows().isEmpty());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void colourBackgroundAndTimeInTheChosenColour() throws Exception {
        PrefsUtils.putBoolean(app, "is_color_background", true);
        PrefsUtils.putInt(app, "color_background", Color.GREEN);
        PrefsUtils.putString(app, "DateTime_status", "ONN");
        PrefsUtils.putInt(app, "set_color", Color.RED);
        PrefsUtils.putString(app, "fontName", AppConstants.fontNames[1]);
        screenOff();
        View root = lockWindows().get(0);
        assertEquals(Color.GREEN, pixel(root, R.id.imageViewBackground, 100, 100));
        TextView time = root.findViewById(R.id.txtCurrentTime);
        assertEquals(new SimpleDateFormat("hh:mm").format(new Date()), time.getText().toString());
        assertEquals(Color.RED, time.getCurrentTextColor());
    }
}
