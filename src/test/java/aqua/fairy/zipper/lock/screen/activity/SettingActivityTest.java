/*
 * Robolectric tests for the settings screen and the splash screen that leads to it. setUp starts
 * the content server, clears the cached app list and fills the static fields a splash would leave,
 * the images URL and 26 zipper and 48 pendant icons, so SettingActivity can start on its own.
 * Tests that need an image set already stored call storeDefaultSet first; the others let the
 * screen download one. Clicks go through real views and dialogs. Results are read from PrefsUtils,
 * PreferenceStore, and the intents and services that were started or stopped.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.AppTestSupport;
import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.usecase.prefs.PreferenceStore;
import aqua.fairy.zipper.lock.screen.usecase.vic.qutsdV;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // appList is static and outlives a test, so it is cleared to make each wait on it stand
        // for a fresh fetch.
        AppConstants.appList = null;
        // What the splash screen leaves behind
        SplashActivity.imagesUrl = SplashActivity.hbdvygksdbkgsdfop();
        AppConstants.zipperIcons = icons(26);
        AppConstants.pendantIcons = icons(48);
    }

    /**
     * Blank 4 x 8 bitmaps: the tests only use their count and their identity.
     */
    private static ArrayList<Bitmap> icons(int count) {
        ArrayList<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            icons.add(Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888));
        }
        return icons;
    }

    // The images a first start leaves stored
    private void storeDefaultSet() {
        for (String key : new String[]{"backgroundIMG", "zipperIMG", "pendentIMG", "mmIMG"}) {
            // 60 x 240 blank images under each key; with WhatsNew1 true the what's new dialog
            // stays hidden.
            PrefsUtils.putString(app, key, AppConstants.encodeBitmap(Bitmap.createBitmap(60, 240, Bitmap.Config.ARGB_8888)));
        }
        PrefsUtils.putBoolean(app, "WhatsNew1", true);
    }

    private SettingActivity start() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Idles after the click so that work the button posts runs before the checks.
     */
    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSplashLoadsTheIconsAndOpensTheSettings() throws Exception {
        // Empty lists make the splash load the icons; it is done once the zipper list holds 26.
        AppConstants.zipperIcons = new ArrayList<>();
        AppConstants.pendantIcons = new ArrayList<>();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitUntil(() -> AppConstants.zipperIcons.size() == 26);
        assertEquals(48, AppConstants.pendantIcons.size());
        assertFalse(AppConstants.zipperIcons.contains(null) || AppConstants.pendantIcons.contains(null));

        // The splash starts the settings screen only after looper time has passed, and one second
        // of idling covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SettingActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSettingsGoBackToTheSplashWithoutIcons() {
        // An empty zipper list makes the settings screen start the splash and finish.
        AppConstants.zipperIcons = new ArrayList<>();
        SettingActivity activity = start();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFirstStartDownloadsAndStoresTheDefaultSet() throws Exception {
        // With nothing stored, the first start downloads four images, and the colours checked are
        // those of the server's files at fixed pixels.
        start();
        AppTestSupport.waitUntil(() -> !PrefsUtils.getString(app, "mmIMG", "").isEmpty()
                && !PrefsUtils.getString(app, "backgroundIMG", "").isEmpty()
                && !PrefsUtils.getString(app, "zipperIMG", "").isEmpty()
                && !PrefsUtils.getString(app, "pendentIMG", "").isEmpty());
        assertEquals(Color.rgb(30, 60, 120), AppConstants.decodeBitmap(PrefsUtils.getString(app, "backgroundIMG", "")).getPixel(1, 1));
        assertEquals(Color.rgb(9, 120, 200), AppConstants.decodeBitmap(PrefsUtils.getString(app, "zipperIMG", "")).getPixel(30, 120));
        assertTrue(PrefsUtils.getBoolean(app, "WhatsNew1", false));
        // A first start marks WhatsNew1 without showing the dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLaterStartShowsWhatsNewUntilOkAndRefreshesTheListsFromTheServer() throws Exception {
        storeDefaultSet();
        // The set is stored but WhatsNew1 is false, so this start shows the dialog, and OK stores
        // true.
        PrefsUtils.putBoolean(app, "WhatsNew1", false);
        start();
        AlertDialog whatsNew = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("What's new!", shadowOf(whatsNew).getTitle().toString());
        clickPositive(whatsNew);
        assertTrue(PrefsUtils.getBoolean(app, "WhatsNew1", false));

        // The background refresh sets appList to the server's 2 entries and rewrites both stored
        // lists with server names.
        AppTestSupport.waitUntil(() -> AppConstants.appList != null);
        assertEquals(2, AppConstants.appList.length());
        assertTrue(PrefsUtils.getString(app, "IMG_ARRAY_SET", "").contains("theme1.png"));
        assertTrue(PrefsUtils.getString(app, "hd_wallpaper_array", "").contains("hd1.png"));

        // reset clears the record of shown dialogs, so null after the second start means it showed
        // none.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aTappedZipperIsDownloadedStoredAndPreviewed() throws Exception {
        storeDefaultSet();
        SettingActivity activity = start();
        activity.findViewById(R.id.ll_setZipper).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.Select_Zipper), ((TextView) picker.findViewById(R.id.txtTitle)).getText().toString());
        GridView icons = picker.findViewById(R.id.lvImage);
        // One cell for each zipper icon, 26 as set in setUp.
        assertEquals(26, icons.getAdapter().getCount());

        // Position 2 is stored as zipperPOS and that icon's own bitmap object goes into the
        // preview.
        icons.performItemClick(null, 2, 2);
        assertFalse(picker.isShowing());
        assertEquals(2, PrefsUtils.getInt(app, "zipperPOS", 0));
        // The full image for the zipper then downloads in the background; the wait below holds
        // until the stored zipperIMG has the expected colour at (30, 120).
        ImageView preview = activity.findViewById(R.id.imgZipperPreview);
        assertSame(AppConstants.zipperIcons.get(2), ((BitmapDrawable) preview.getDrawable()).getBitmap());
        // zipper3.png
        AppTestSupport.waitUntil(() -> AppConstants.decodeBitmap(PrefsUtils.getString(app, "zipperIMG", ""))
                .getPixel(30, 120) == Color.rgb(9, 200, 9));
    }

    @Test
    public void theLockSwitchAsksForTheOverlayPermission() {
        storeDefaultSet();
        SettingActivity activity = start();
        activity.findViewById(R.id.switches_lock).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Without the overlay permission, the switch asks first and stays off, with ISLOCK false.
        assertTrue(shadowOf(ask).getMessage().toString().endsWith(activity.getString(R.string.permission_info_title)));
        assertFalse(PreferenceStore.getBoolean("ISLOCK"));
        assertFalse(activity.lockSwitch.isChecked());

        // OK opens the system overlay setting for this package.
        clickPositive(ask);
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:aqua.fairy.zipper.lock.screen", overlay.getData().toString());
    }

    @Test
    public void theLockSwitchArmsAndDisarmsTheLock() {
        storeDefaultSet();
        // With overlays allowed, no question is asked and one click arms the lock.
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity activity = start();
        activity.findViewById(R.id.switches_lock).performClick();
        assertTrue(PreferenceStore.getBoolean("ISLOCK"));
        assertTrue(activity.lockSwitch.isChecked());
        // While the lock is armed, a screen-off broadcast starts qutsdV; the idle delivers the
        // broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(qutsdV.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Turning it off stores false and stops the service, and a later screen-off starts
        // nothing.
        activity.findViewById(R.id.switches_lock).performClick();
        assertFalse(PreferenceStore.getBoolean("ISLOCK"));
        assertEquals(qutsdV.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backShowsTheExitDialogWithTheServersApps() throws Exception {
        storeDefaultSet();
        SettingActivity activity = start();
        // The exit dialog lists appList, so the test waits until the server's two entries are in.
        AppTestSupport.waitUntil(() -> AppConstants.appList != null);

        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        ListView apps = exit.findViewById(R.id.listAdApp);
        assertEquals(2, apps.getAdapter().getCount());
        // Tapping the second app asks first, and OK views that app's store page.
        apps.performItemClick(apps.getAdapter().getView(1, null, apps), 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aqua Fairy Wallpapers", shadowOf(ask).getTitle().toString());
        clickPositive(ask);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=aqua.fairy.wallpapers", store.getDataString());

        // More apps also asks, then opens moreAppsUrl.
        exit.findViewById(R.id.cadbtnMore).performClick();
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(AppConstants.moreAppsUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // No closes only the dialog; Yes in a fresh dialog finishes the activity.
        exit.findViewById(R.id.cadbtnNo).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cadbtnYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsAndMoreAppsAskThenOpenTheStoreAndShareSendsTheLink() {
        storeDefaultSet();
        SettingActivity activity = start();
        // Rate us asks first, then views this package's store page.
        activity.findViewById(R.id.llRateUs).performClick();
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=aqua.fairy.zipper.lock.screen", store.getDataString());

        activity.findViewById(R.id.llMoreApps).performClick();
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(AppConstants.moreAppsUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // Share goes through a chooser around an ACTION_SEND whose text is the same store link as
        // rate us, and whose type is set.
        activity.findViewById(R.id.llShareApp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(store.getDataString(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(share.getType());
    }
}
