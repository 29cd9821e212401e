/*
 * Robolectric tests for the background picker screen: a gallery photo, server-listed themes and HD
 * wallpapers, a picked colour, and the back arrow. Before the activity is built, each test calls
 * AppTestSupport to start the content server, and the theme and HD lists are fetched from its stub
 * files. The gallery path is driven by feeding results to the activity's pending requests, and the
 * colour path by clicking into the picker dialog.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import aqua.fairy.zipper.lock.screen.AppTestSupport;
import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SelectBackgroundOptionActivityTest {
    private Application app;
    private SelectBackgroundOptionActivity activity;

    @Before
    public void setUp() throws Exception {
        // startServer starts the server only on its first call in the run; later calls return at
        // once.
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(SelectBackgroundOptionActivity.class).setup().get();
    }

    @Test
    public void aGalleryPhotoIsCroppedAt9To16AndBecomesTheBackground() throws Exception {
        // Granted so that the gallery tap goes straight to the pick.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.llSelectGallery).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // A yellow 90 x 160 photo, already at 9:16, is returned as the gallery choice.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(AppTestSupport.galleryPhoto(app, Color.YELLOW, 90, 160)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(9, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(16, crop.intent.getIntExtra("aspectY", 0));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("image-path", crop.intent.getStringExtra("image-path")));

        // The preview is started only after background work, so the looper is run until it
        // appears; the stored background's centre (45, 80) is then yellow.
        AppTestSupport.waitUntil(() -> startedPreview(shadow));
        assertEquals(Color.YELLOW, AppConstants.decodeBitmap(PrefsUtils.getString(app, "backgroundIMG", "")).getPixel(45, 80));
    }

    // Takes the started screens in turn until the lock style preview comes
    private static boolean startedPreview(ShadowActivity shadow) {
        // getNextStartedActivity removes the intent it returns, so each poll looks at a later one;
        // null means none has started yet.
        Intent next = shadow.getNextStartedActivity();
        return next != null && next.getComponent() != null
                && LockStylePreviewActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void themeAndHdFetchTheirListFromTheServerAndOpenTheGrid() throws Exception {
        activity.findViewById(R.id.relSelectTheme).performClick();
        // peek leaves the intent queued so that the get below still finds it; the list download
        // runs in the background, hence the wait.
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SelectThemeBackgroundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The fetched list is stored whole as a string, so one of the server's file names must
        // appear in it.
        assertTrue(PrefsUtils.getString(app, "IMG_ARRAY_SET", "").contains("theme4.png"));

        activity.findViewById(R.id.llSelectHD).performClick();
        AppTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(SelectHdBackgroundActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsUtils.getString(app, "hd_wallpaper_array", "").contains("hd4.png"));
    }

    @Test
    public void themeWithoutANetworkOrAListSaysSo() {
        // With no active network, the tap stops at a toast and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.relSelectTheme).performClick();
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aPickedColourIsStoredAsTheBackground() {
        activity.findViewById(R.id.llSelectColor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        View swatch = firstHue(picker.getWindow().getDecorView());
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // OK stores both the flag and the colour, red as the first hue, and confirms with a toast.
        assertTrue(PrefsUtils.getBoolean(app, "is_color_background", false));
        assertEquals(Color.RED, PrefsUtils.getInt(app, "color_background", 0));
        assertEquals(activity.getString(R.string.background_done_msg), ShadowToast.getTextOfLatestToast());
    }

    // The swatch after the initial colour: the first hue, red
    private static View firstHue(View view) {
        // Goes two levels down from the dialog's custom frame to the row of swatches, where index
        // 0 is the initial colour and index 1 the first hue.
        ViewGroup wheel = (ViewGroup) ((ViewGroup) view.findViewById(android.R.id.custom)).getChildAt(0);
        return ((ViewGroup) wheel.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void theBackArrowClosesTheScreenSlidingOut() {
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
        // Finishing sets push_right_out as the exit transition.
        assertEquals(R.anim.push_right_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // Leaving stores nothing: the colour flag keeps its default.
        assertFalse(PrefsUtils.getBoolean(app, "is_color_background", false));
    }
}
