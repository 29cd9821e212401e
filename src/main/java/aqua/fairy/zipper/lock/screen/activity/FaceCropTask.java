/*
 * Places an initial crop region on the image that CropImageActivity shows. run reads the view's
 * image matrix and shrinks the current bitmap to at most 256 pixels wide. It runs FaceDetector on
 * that copy when the activity asks for it, then posts a FaceCropRunnable built around this task to
 * the activity's handler. run writes faceCount, faces, scale and imageMatrix, and cropToFace and
 * cropToCenter read them, so those two must be called only after run has finished. cropToFace adds
 * its region beside any already present, while cropToCenter clears the view's regions first.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.FaceDetector;

import aqua.fairy.zipper.lock.screen.crop.CropRegion;

class FaceCropTask implements Runnable {

    final CropImageActivity activity;
    /**
     * Number of faces found by the last detection; stays 0 when detection is skipped.
     */
    int faceCount;
    Matrix imageMatrix;
    /**
     * Starts as the shrink factor applied to the bitmap; run inverts it so it maps detector
     * coordinates back up to the full bitmap.
     */
    float scale;
    /**
     * Its length of 3 is passed to FaceDetector as the most faces to look for.
     */
    FaceDetector.Face[] faces;

    FaceCropTask(CropImageActivity activity) {
        this.activity = activity;
        this.scale = 1.0f;
        this.faces = new FaceDetector.Face[3];
    }

    final void cropToFace(FaceDetector.Face face) {
        PointF midPoint = new PointF();
        // The eye distance is scaled, truncated and doubled, then used as a half-width below, so
        // the square is four eye distances wide. With scale 4 and a detected distance of 20 this
        // gives 160, so a 320 by 320 square.
        int eyesDistance = ((int) (face.eyesDistance() * scale)) * 2;
        face.getMidPoint(midPoint);
        midPoint.x *= scale;
        midPoint.y *= scale;
        int xCenter = (int) midPoint.x;
        int yCenter = (int) midPoint.y;
        CropRegion cropRegion = new CropRegion(activity.imageView);
        int width = activity.currentBitmap.getWidth();
        int height = activity.currentBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        RectF faceRect = new RectF(xCenter, yCenter, xCenter, yCenter);
        faceRect.inset(-eyesDistance, -eyesDistance);
        // Keep the face rectangle inside the image
        if (faceRect.left < 0.0f) {
            // A positive inset shrinks all four sides, so the square stays centred on the face
            // while the overflowing edge lands on the border. A centre x of 50 with half-width 80
            // gives left -30; insetting by 30 yields left 0 and right 100.
            faceRect.inset(-faceRect.left, -faceRect.left);
        }
        if (faceRect.top < 0.0f) {
            faceRect.inset(-faceRect.top, -faceRect.top);
        }
        if (faceRect.right > rect.right) {
            faceRect.inset(faceRect.right - rect.right, faceRect.right - rect.right);
        }
        if (faceRect.bottom > rect.bottom) {
            faceRect.inset(faceRect.bottom - rect.bottom, faceRect.bottom - rect.bottom);
        }

        // The last argument asks for a fixed aspect ratio only when both aspect values are
        // non-zero.
        cropRegion.setup(this.imageMatrix, rect, faceRect, activity.circleCrop, activity.aspectX != 0 && activity.aspectY != 0);
        activity.imageView.addCropRegion(cropRegion);

    }

    final void cropToCenter() {
        CropRegion cropRegion = new CropRegion(activity.imageView);
        int width = activity.currentBitmap.getWidth();
        int height = activity.currentBitmap.getHeight();
        Rect rect = new Rect(0, 0, width, height);
        // The crop spans four fifths of the shorter side, then shrinks along one axis to fit the
        // aspect ratio, using integer division. For a 1000 by 800 bitmap with aspect 16:9, min is
        // 640 and the height is 9*640/16 = 360. That gives a 640 by 360 box with its top-left
        // corner at (180, 220).
        int min = Math.min(width, height) * 4 / 5;
        int widthCrop;
        int heightCrop;
        if (activity.aspectX == 0 || activity.aspectY == 0) {
            heightCrop = min;
            widthCrop = min;
        } else if (activity.aspectX > activity.aspectY) {
            heightCrop = activity.aspectY * min / activity.aspectX;
            widthCrop = min;
        } else {
            widthCrop = activity.aspectX * min / activity.aspectY;
            heightCrop = min;
        }
        int widthCenter = (width - widthCrop) / 2;
        int heightCenter = (height - heightCrop) / 2;
        RectF cropRect = new RectF(widthCenter, heightCenter, widthCenter + widthCrop, heightCenter + heightCrop);
        cropRegion.setup(this.imageMatrix, rect, cropRect, activity.circleCrop, activity.aspectX != 0 && activity.aspectY != 0);
        activity.imageView.cropRegions.clear();
        activity.imageView.addCropRegion(cropRegion);

    }

    // Downscales the bitmap to at most 256 pixels wide for face detection
    private Bitmap scaleBitmap() {
        if (activity.currentBitmap == null) {
            return null;
        }
        if (activity.currentBitmap.getWidth() > 256) {
            this.scale = 256.0f / activity.currentBitmap.getWidth();
        }
        Matrix matrix = new Matrix();
        matrix.setScale(this.scale, this.scale);
        // With scale 1 the matrix is the identity and createBitmap may return the source bitmap
        // itself, which run checks for before recycling.
        return Bitmap.createBitmap(activity.currentBitmap, 0, 0, activity.currentBitmap.getWidth(), activity.currentBitmap.getHeight(), matrix, true);
    }

    @Override
    public void run() {
        this.imageMatrix = this.activity.imageView.getImageMatrix();
        Bitmap scaleBitmap = scaleBitmap();
        // Inverted so that detected positions map back to the full bitmap
        this.scale = 1.0f / this.scale;
        // Detection runs on the small copy, so face positions come back in its coordinates and are
        // multiplied by scale in cropToFace.
        if (scaleBitmap != null && this.activity.detectFaces) {
            this.faceCount = new FaceDetector(scaleBitmap.getWidth(), scaleBitmap.getHeight(), this.faces.length).findFaces(scaleBitmap, this.faces);
        }
        // The copy is recycled once detection is done, but not when it is currentBitmap itself,
        // whose size cropToFace and cropToCenter still read.
        if (!(scaleBitmap == null || scaleBitmap == this.activity.currentBitmap)) {
            scaleBitmap.recycle();
        }
        this.activity.handler.post(new FaceCropRunnable(this));

    }
}
