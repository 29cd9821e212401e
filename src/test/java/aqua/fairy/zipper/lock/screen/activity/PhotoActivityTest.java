/*
 * Robolectric tests for the photo lock screen: the switch state, the pick, crop and shape flow for
 * one photo, reshaping two stored photos, the toast when a photo is missing, and the snackbar
 * after refused storage permissions. The pick flow is driven by hand. The test reads the intents
 * the activity started for a result and feeds results back with receiveResult, first a gallery URI
 * and then the crop's image path. Photos pass between screen and test as strings, made by
 * AppConstants' encode and decode helpers and kept in PrefsUtils.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * An 80 x 80 bitmap of a single colour, so any pixel read later shows which photo it came
     * from.
     */
    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void theSwitchStoresPhotoStatus() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // Unlike the date switch, this one starts off: the first click stores ONN.
        activity.findViewById(R.id.swPhotoLock).performClick();
        assertEquals("ONN", PrefsUtils.getString(app, "photo_status", ""));
        activity.findViewById(R.id.swPhotoLock).performClick();
        assertEquals("OFF", PrefsUtils.getString(app, "photo_status", ""));
    }

    @Test
    public void aPickedPhotoIsCroppedShapedShownAndStored() throws Exception {
        // Granted beforehand, so the tap opens the gallery pick instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.txtAdd_ChangePhoto1).performClick();
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());

        // The gallery result carries a yellow 80 x 80 PNG from the cache, and the activity answers
        // by starting the crop screen.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(AppTestSupport.galleryPhoto(app, Color.YELLOW, 80, 80)));

        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // An aspect of 4:4 asks the crop screen for a square region.
        assertEquals(4, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(4, crop.intent.getIntExtra("aspectY", 0));
        String path = crop.intent.getStringExtra("image-path");
        // Hands back the path the crop screen was given, as that screen's own done does.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("image-path", path));

        // The default shape: a 120 pixel disc in a white frame
        Bitmap shaped = AppConstants.decodeBitmap(PrefsUtils.getString(app, "BIT_FOR_VIEW", ""));
        // The width is 165: the centre (82, 82) lies in the yellow disc, and the corner (2, 2)
        // lies outside the frame and is transparent.
        assertEquals(165, shaped.getWidth());
        assertEquals(Color.YELLOW, shaped.getPixel(82, 82));
        assertEquals(Color.TRANSPARENT, shaped.getPixel(2, 2));
        assertNotNull(PrefsUtils.getString(app, "BIT_FOR_SAVE", null));
        // Only the first slot was filled, so the second slot's view string stays unset.
        assertNull(PrefsUtils.getString(app, "BIT_FOR_VIEW2", null));
        assertNotNull(activity.photoView1.getDrawable());
    }

    @Test
    public void aShapeReshapesAndStoresBothPhotos() throws Exception {
        PrefsUtils.putString(app, "BIT_FOR_SAVE", AppConstants.encodeBitmap(photo(Color.RED)));
        PrefsUtils.putString(app, "BIT_FOR_SAVE2", AppConstants.encodeBitmap(photo(Color.BLUE)));
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();

        activity.findViewById(R.id.imgShape5).performClick();
        // Shaping runs in the background, so the wait holds until the chosen shape resource is
        // stored as BIT_SHAPE and the second photo view has a drawable.
        AppTestSupport.waitUntil(() -> PrefsUtils.getInt(app, "BIT_SHAPE", 0) == R.drawable.photo_shape_5
                && activity.photoView2.getDrawable() != null);
        // Each reshaped view bitmap keeps its own source colour at the centre: red in slot one,
        // blue in slot two.
        assertEquals(Color.RED, AppConstants.decodeBitmap(PrefsUtils.getString(app, "BIT_FOR_VIEW", "")).getPixel(82, 82));
        assertEquals(Color.BLUE, AppConstants.decodeBitmap(PrefsUtils.getString(app, "BIT_FOR_VIEW2", "")).getPixel(82, 82));
    }

    @Test
    public void aShapeWithAPhotoMissingAsksForBoth() {
        PrefsUtils.putString(app, "BIT_FOR_SAVE", AppConstants.encodeBitmap(photo(Color.RED)));
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        activity.findViewById(R.id.imgShape2).performClick();
        assertEquals("Select both photos to change the shape of photos!", ShadowToast.getTextOfLatestToast());
        // Nothing is stored on refusal, so the read returns its default of 0.
        assertEquals(0, PrefsUtils.getInt(app, "BIT_SHAPE", 0));
    }

    @Test
    public void aRefusedPermissionShowsASnackbarWhoseSettingOpensTheAppSettings() {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // Without granted permissions the tap requests them instead of opening the gallery.
        activity.findViewById(R.id.txtAdd_ChangePhoto2).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(RuntimePermissionsActivity.PERMISSION_REQUEST_CODE, request.requestCode);
        // One result for each of the two requested permissions, both refused.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.runtime_permission_msg), message.getText().toString());
        // The snackbar's action button sits beside the text in the same parent, at index 1.
        Button setting = (Button) ((android.view.ViewGroup) message.getParent()).getChildAt(1);
        assertEquals("SETTING", setting.getText().toString());
        setting.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:aqua.fairy.zipper.lock.screen", settings.getData().toString());
        // Once the action has run the snackbar is gone, so its text view no longer resolves.
        assertEquals(null, activity.findViewById(R.id.snackbar_text));
    }
}
