package aqua.fairy.zipper.lock.screen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import aqua.fairy.zipper.lock.screen.activity.SplashActivity;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the content server stand-in at the address the app's native library gives,
 * and waiting for the app's background work.
 */
public final class AppTestSupport {
    /**
     * One server per test JVM; later calls return at once.
     */
    private static boolean serverStarted;

    private AppTestSupport() {
    }

    public static synchronized void startServer() throws Exception {
        if (!serverStarted) {
            // Only the port is taken from the address the app's native library returns.
            int port = URI.create(SplashActivity.hbdvygksdbkgsdfop()).getPort();
            try {
                // Serves the files under stubs/server/files.
                ContentServer.start(port, new File("stubs/server/files"));
            } catch (BindException e) {
                // Already running: started by hand, as the README says
            }
            // Set even after a BindException, so a server already on that port is used as it is.
            serverStarted = true;
        }
    }

    // A photo as the gallery hands it over: a file of one colour
    public static Uri galleryPhoto(Context context, int color, int width, int height) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File picked = new File(context.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // A file URI, which stands in for the data of a gallery pick result.
        return Uri.fromFile(picked);
    }

    // Runs the main looper until the condition holds, while background threads do their work
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The 20-second limit covers the whole wait, not each check.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs the work posted to the main thread. Background threads progress on their own.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out");
            }
            // A short pause lets background threads run without a busy spin.
            Thread.sleep(20);
        }
    }
}
