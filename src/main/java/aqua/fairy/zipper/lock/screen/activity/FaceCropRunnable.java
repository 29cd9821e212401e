package aqua.fairy.zipper.lock.screen.activity;

import android.widget.Toast;

/**
 * Adds crop highlights for the detected faces and refreshes the crop view.
 */
class FaceCropRunnable implements Runnable {
    final FaceCropTask cropper;

    FaceCropRunnable(FaceCropTask cropper) {
        this.cropper = cropper;
    }

    /**
     * Reads faceCount and faces from the cropper, so they must be filled before this runs. It
     * touches views and shows a toast, so it must run on the UI thread.
     */
    @Override
    public void run() {
        //Set Flag to true if multi face image else false
        cropper.activity.multiFace = cropper.faceCount > 1;

        if (cropper.faceCount > 0) {
            //Crop to available faces in image
            for (int f = 0; f < cropper.faceCount; f++) {
                cropper.cropToFace(cropper.faces[f]);
            }
        } else {
            //Crop image to center if face is unavailable
            cropper.cropToCenter();
        }
        //Invalidate whole cropping view to show result
        cropper.activity.imageView.invalidate();

        // A region is preselected and focused only when there is exactly one; with several, the
        // user picks one.
        if (cropper.activity.imageView.cropRegions.size() == 1) {
            cropper.activity.selectedHighlight = cropper.activity.imageView.cropRegions.get(0);
            cropper.activity.selectedHighlight.setFocused(true);
        }

        // The help toast appears only for images with more than one face.
        if (cropper.faceCount > 1) {
            Toast.makeText(cropper.activity, "Multi face crop help", Toast.LENGTH_SHORT).show();
        }
    }
}
