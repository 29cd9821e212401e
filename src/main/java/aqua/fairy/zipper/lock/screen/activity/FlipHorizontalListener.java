/*
 * Mirrors the crop activity's current bitmap left to right, shows the mirrored copy in the image
 * view, and reruns the crop runnable.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

import aqua.fairy.zipper.lock.screen.crop.RotatedBitmapHolder;

class FlipHorizontalListener implements View.OnClickListener {
    final CropImageActivity activity;
    FlipHorizontalListener(CropImageActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        Matrix currentMatrix = new Matrix();
        // Scaling x by -1 and y by 1 mirrors across the vertical axis; for example, pixel column 0
        // of a 100-wide bitmap ends at column 99.
        currentMatrix.preScale(-1.0f, 1.0f);
        activity.currentBitmap = Bitmap.createBitmap(activity.currentBitmap, 0, 0, activity.currentBitmap.getWidth(), activity.currentBitmap.getHeight(), currentMatrix, false);
        RotatedBitmapHolder sb = new RotatedBitmapHolder(activity.currentBitmap);
        activity.imageView.setImageRotateBitmapResetBase(sb, true);
        activity.cropRunnable.run();
    }
}
