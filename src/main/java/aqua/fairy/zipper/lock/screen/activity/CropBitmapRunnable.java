/*
 * Deferred work that holds one bitmap, captured at construction, and passes it to the crop
 * activity's saving method when run.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;

class CropBitmapRunnable implements Runnable {
    final CropImageActivity activity;
    final Bitmap bitmap;
    CropBitmapRunnable(CropImageActivity cia, Bitmap b) {
        activity = cia;
        bitmap = b;
    }
    @Override
    public void run() {
        activity.saveCroppedBitmap(bitmap);
    }
}
