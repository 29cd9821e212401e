/*
 * Rotates the crop activity's current bitmap by -90 degrees, wraps it in a rotated bitmap holder,
 * shows it with a base reset, and reruns the crop runnable.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

import aqua.fairy.zipper.lock.screen.crop.BitmapRotator;
import aqua.fairy.zipper.lock.screen.crop.RotatedBitmapHolder;

class RotateLeftListener implements View.OnClickListener {
    final CropImageActivity activity;
    RotateLeftListener(CropImageActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.currentBitmap = BitmapRotator.rotate(activity.currentBitmap, -90.0f);
        RotatedBitmapHolder sb = new RotatedBitmapHolder(activity.currentBitmap);
        activity.imageView.setImageRotateBitmapResetBase(sb, true);
        activity.cropRunnable.run();
    }
}
