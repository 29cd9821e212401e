/*
 * Robolectric tests check that tapping a wallpaper in a grid sets the lock background. Each test
 * fetches an image list over HTTP and stores its img_list array in prefs under the key its
 * activity is expected to read, then opens the activity. It waits until an item's progress view is
 * GONE, taps the item, and waits for a backgroundIMG string and a started
 * LockStylePreviewActivity. It then decodes that string and checks one pixel's colour. The HD test
 * pauses ImageLoader so the tap lands before the image loads, which must show a please-wait toast
 * and store nothing.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import aqua.fairy.zipper.lock.screen.AppTestSupport;
import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.myads.HttpRequestHelper;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperGridTest {
    /**
     * Fetched fresh in setUp, so each test writes and reads its own application's prefs.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any storeList call that requests a list over HTTP.
        AppTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    // A list from the server, stored as the app stores it
    private void storeList(String key, String url) throws Exception {
        // Keeps only the response's img_list array, serialised back to a string; a body that is
        // not JSON, or has no img_list, throws JSONException and fails the test.
        String list = new JSONObject(new HttpRequestHelper().makeHttpRequest(url, 1)).getJSONArray("img_list").toString();
        PrefsUtils.putString(app, key, list);
    }

    /**
     * getChildAt counts visible children, so the index matches the adapter position only while the
     * grid is unscrolled; a child not yet laid out gives false, and the wait goes on.
     */
    private static boolean loaded(GridView grid, int position, int progressId) {
        View item = grid.getChildAt(position);
        return item != null && item.findViewById(progressId).getVisibility() == View.GONE;
    }

    // Taps the item and waits for its image to be stored as the background and the preview to open
    private Bitmap tapAndWaitForBackground(Activity activity, GridView grid, int position) throws Exception {
        // The position is passed as both position and row id.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // finds it once both conditions hold.
        AppTestSupport.waitUntil(() -> !PrefsUtils.getString(app, "backgroundIMG", "").isEmpty()
                && shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(LockStylePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // A success toast must be the latest one, so any later toast would fail this check.
        assertEquals(activity.getString(R.string.background_done_msg), ShadowToast.getTextOfLatestToast());
        return AppConstants.decodeBitmap(PrefsUtils.getString(app, "backgroundIMG", ""));
    }

    @Test
    public void aTappedThemeWallpaperBecomesTheBackground() throws Exception {
        storeList("IMG_ARRAY_SET", SettingActivity.theihjzbldfskj());
        SelectThemeBackgroundActivity activity = Robolectric.buildActivity(SelectThemeBackgroundActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gvBackground);
        // The served theme list holds four images, each becoming one grid item.
        assertEquals(4, grid.getAdapter().getCount());
        // Waits for item 1's image so the tap finds it loaded.
        AppTestSupport.waitUntil(() -> loaded(grid, 1, R.id.progress));

        Bitmap background = tapAndWaitForBackground(activity, grid, 1);
        // Pixel (10, 10) must carry the colour of the second served image.
        assertEquals(Color.rgb(120, 40, 40), background.getPixel(10, 10));
        // Defaults to true, so a tap that never writes is_color_background false fails here.
        assertTrue(!PrefsUtils.getBoolean(app, "is_color_background", true));
    }

    @Test
    public void anHdWallpaperAsksToWaitWhileLoadingThenBecomesTheBackground() throws Exception {
        storeList("hd_wallpaper_array", SettingActivity.hdwohbcuabvil());
        // Initialised with the default configuration, then paused, so no grid image can finish
        // loading before the tap.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ImageLoader.getInstance().pause();
        SelectHdBackgroundActivity activity = Robolectric.buildActivity(SelectHdBackgroundActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gvBackground);
        assertEquals(4, grid.getAdapter().getCount());

        // Tapped while its image is still loading.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(activity.getString(R.string.Please_Wait), ShadowToast.getTextOfLatestToast());
        // No background is stored while the image is unloaded.
        assertEquals("", PrefsUtils.getString(app, "backgroundIMG", ""));

        // After resuming, the same item loads and a second tap succeeds.
        ImageLoader.getInstance().resume();
        AppTestSupport.waitUntil(() -> loaded(grid, 0, R.id.progressRowHD));
        Bitmap background = tapAndWaitForBackground(activity, grid, 0);
        assertEquals(Color.rgb(40, 60, 40), background.getPixel(10, 10));
    }
}
