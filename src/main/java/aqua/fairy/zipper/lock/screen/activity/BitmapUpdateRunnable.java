/*
 * Posted work that swaps a new bitmap into the crop activity's image view, recycles the old one,
 * and recenters the view at scale 1 before releasing the waiting thread.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

class BitmapUpdateRunnable implements Runnable {
    final BitmapSyncRunnable owner;
    final Bitmap bitmap;
    final CountDownLatch latch;
    BitmapUpdateRunnable(BitmapSyncRunnable o, Bitmap b, CountDownLatch l){
        owner = o;
        bitmap = b;
        latch = l;
    }
    @Override
    public void run() {
        // A null or unchanged bitmap leaves the view and the current bitmap untouched.
        if (bitmap != owner.activity.currentBitmap && bitmap != null) {
            owner.activity.imageView.setImageBitmapResetBase(bitmap, true);
            owner.activity.currentBitmap.recycle();
            owner.activity.currentBitmap = bitmap;
        }
        if (owner.activity.imageView.getScale() == 1.0f) {
            owner.activity.imageView.center(true, true);
        }
        // Reached after both checks, and releases the thread blocked in the sync runnable.
        latch.countDown();
    }
}
