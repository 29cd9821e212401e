package aqua.fairy.zipper.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import aqua.fairy.zipper.lock.screen.activity.SettingActivity;
import aqua.fairy.zipper.lock.screen.activity.SplashActivity;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a person would, in its host: the manifest's launcher activity, with the content
 * server stand-in running; it reaches the settings screen and saves a screenshot of it in
 * target/settings.png. Not part of the test run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The splash screen loads from the server, so the server must be up before the activity is
        // built.
        AppTestSupport.startServer();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Loading counts as done once all zipper icons are in; the test expects 26.
        AppTestSupport.waitUntil(() -> AppConstants.zipperIcons.size() == 26);
        // One more second of main-looper time lets delayed posts run, such as the move to the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash screen must hand over to the settings screen.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash screen's own intent, so any extras it carries are kept.
        Activity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // A condition that is already true idles the main looper once, settling posted work before
        // the screenshot.
        AppTestSupport.waitUntil(() -> true);
        View screen = settings.getWindow().getDecorView();
        // Uses the size of the laid-out window and draws it into an off-screen bitmap.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        FileOutputStream out = new FileOutputStream("target/settings.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Settings screen reached: target/settings.png");
    }
}
