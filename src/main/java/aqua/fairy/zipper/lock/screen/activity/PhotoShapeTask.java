package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;
import aqua.fairy.zipper.lock.screen.utils.ProgressDialogHelper;

/**
 * Task that applies the selected shape to both photos, stores the results in preferences
 * and shows them in the preview views.
 */
class PhotoShapeTask extends AsyncTask<Void, Bitmap[], Bitmap[]> {

    // This is the target Activity we want to inform about any change
    final PhotoActivity activity;
    // Shape that needs to be applied to image
    private int shapeType;
    /**
     * Created in onPreExecute and dismissed in onPostExecute, whatever the outcome.
     */
    ProgressDialogHelper progressDialog;

    public PhotoShapeTask(PhotoActivity activity, int shapeType) {
        this.activity = activity;
        this.shapeType = shapeType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Initialize progress dialog first
        progressDialog = new ProgressDialogHelper(activity);
    }

    @Override
    protected Bitmap[] doInBackground(Void... params) {
        // Null on any exception. onPostExecute answers null with a toast and leaves the previews
        // unchanged.
        Bitmap[] editedIcons;
        try {
            // Prepare bitmaps here for activity to store it
            editedIcons = new Bitmap[]{
                    activity.applyShape(activity.photo1Bitmap, shapeType),
                    activity.applyShape(activity.photo2Bitmap, shapeType)
            };
            // Prepare bitmap string for storing and send to preference manager
            String bitmapString = AppConstants.encodeBitmap(editedIcons[0]);
            String bitmapString2 = AppConstants.encodeBitmap(editedIcons[1]);
            // Both encodes run before anything is stored, so a failed encode leaves all three
            // preferences as they were.
            PrefsUtils.putInt(activity.getApplicationContext(), "BIT_SHAPE", shapeType);
            PrefsUtils.putString(activity.getApplicationContext(), "BIT_FOR_VIEW", bitmapString);
            PrefsUtils.putString(activity.getApplicationContext(), "BIT_FOR_VIEW2", bitmapString2);
        } catch (Exception e) {
            e.printStackTrace();
            editedIcons = null;
        }

        return editedIcons;
    }

    @Override
    protected void onPostExecute(Bitmap[] bitmaps) {
        super.onPostExecute(bitmaps);
        // Index 0 goes to the first preview and index 1 to the second, matching photo1Bitmap and
        // photo2Bitmap.
        if (bitmaps != null) {
            // Apply bitmaps to preview view
            activity.photoView1.setImageBitmap(bitmaps[0]);
            activity.photoView2.setImageBitmap(bitmaps[1]);
        }
        else {
            Toast.makeText(activity.getApplicationContext(),
                    "Something went wrong.Try other option!",
                    Toast.LENGTH_SHORT).show();
        }
        // Close progress
        progressDialog.dismiss();
    }
}
