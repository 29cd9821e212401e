/*
 * Hands the activity's current bitmap to the activity's handler, blocks the calling thread until
 * that handler has applied it, then runs the crop runnable.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class BitmapSyncRunnable implements Runnable {
    final CropImageActivity activity;
    BitmapSyncRunnable(CropImageActivity a) { activity = a;}
    @Override
    public void run() {
        // One count, released once by the posted update.
        final CountDownLatch latch = new CountDownLatch(1);
        final Bitmap b = activity.currentBitmap;
        // Waits until the handler has applied the bitmap to the view
        activity.handler.post(new BitmapUpdateRunnable(this, b, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so the crop runnable is not reached.
            throw new RuntimeException(e);
        }
        activity.cropRunnable.run();
    }
}
