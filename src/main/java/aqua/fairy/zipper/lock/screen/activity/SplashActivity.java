/*
 * Splash screen that loads the icon images the settings screen needs. onCreate reads imagesUrl
 * from a native method and starts ImagePreloadTask with this activity as its ImagesLoadedCallback.
 * onImagesLoaded rebuilds the pendant and zipper icon lists in AppConstants and schedules
 * SplashNavigator after delayMillis. Back is ignored.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.crop.ImagePreloadTask;
import aqua.fairy.zipper.lock.screen.crop.ImagesLoadedCallback;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;

import java.util.ArrayList;
import java.util.Map;

public class SplashActivity extends Activity implements ImagesLoadedCallback {
    final int delayMillis = 1000;
    public static String imagesUrl;

    public static native String hbdvygksdbkgsdfop();
    static {
        System.loadLibrary("uydsftuisduif");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagesUrl = hbdvygksdbkgsdfop();
        setContentView(R.layout.activity_splash);
        try {
            // If starting the task throws, only a toast appears and no navigation is scheduled,
            // since scheduling happens only in onImagesLoaded.
            new ImagePreloadTask(this).execute(new String[0]);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Try After Sometime.", Toast.LENGTH_SHORT).show();
        }
    }

    private void scheduleNavigation() {
        // new Handler() binds to the looper of the calling thread, so SplashNavigator runs on the
        // thread that delivered onImagesLoaded.
        final Handler handler = new Handler();
        handler.postDelayed(new SplashNavigator(this), delayMillis);
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onImagesLoaded(Map<String, Bitmap> map) {
        // Fresh lists replace whatever the statics held, so a repeated load cannot append
        // duplicates.
        AppConstants.pendantIcons = new ArrayList<>();
        AppConstants.zipperIcons = new ArrayList<>();
        // Keys icon_pendant1.png to icon_pendant48.png fill indexes 0 to 47 in order, so index i
        // holds file i+1. A missing key adds null, which keeps later positions aligned; the zipper
        // loop follows the same rule for 26 files.
        for (int pendant = 1; pendant <= 48; pendant++) {
            AppConstants.pendantIcons.add(map.get("icon_pendant" + pendant + ".png"));
        }
        for (int zipper = 1; zipper <= 26; zipper++) {
            AppConstants.zipperIcons.add(map.get("icon_zipper" + zipper + ".png"));
        }
        scheduleNavigation();
    }
}
