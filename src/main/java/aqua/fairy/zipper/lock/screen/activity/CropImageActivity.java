/*
 * Lets the user pick a region of the image file named by the "image-path" extra and writes that
 * region back over the same file. onCreate decodes the file into currentBitmap, shows it in the
 * CropImageView and wires the five buttons to listener objects that hold this activity. When a
 * touch takes a crop region, CropImageView.select stores it in selectedHighlight. onSaveClicked
 * reads that region's rectangle to cut the bitmap. saveCroppedBitmap compresses a bitmap as JPEG
 * at quality 90 into imagePath, returns the path as the result and closes the screen.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.crop.CropImageView;
import aqua.fairy.zipper.lock.screen.crop.CropRegion;

import java.io.FileOutputStream;

/**
 * Crops the image at image-path to a region of aspectX:aspectY and writes the crop back there.
 */
public class CropImageActivity extends AppCompatActivity {
    private static final String TAG = "CropImageActivity";
    /**
     * Handler() binds to the Looper of the thread that builds it, which for an activity is the
     * main thread, so anything posted to it runs there.
     */
    final Handler handler = new Handler();
    Bitmap currentBitmap;
    CropImageView imageView;
    FaceCropTask cropRunnable;
    /**
     * Only written by CropImageView.select when a touch lands on a region; onSaveClicked takes its
     * crop rectangle.
     */
    public CropRegion selectedHighlight;
    boolean circleCrop = false;
    boolean detectFaces = true;
    boolean multiFace;
    /**
     * Bundle.getInt gives 0 for a missing key, so a caller that sends no aspect extras leaves both
     * at 0.
     */
    int aspectX;
    int aspectY;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        imageView = (CropImageView) findViewById(R.id.image);
        Bundle extras = getIntent().getExtras();
        imagePath = extras.getString("image-path");
        aspectX = extras.getInt("aspectX");
        aspectY = extras.getInt("aspectY");
        currentBitmap = BitmapFactory.decodeFile(imagePath);

        findViewById(R.id.cropLeft).setOnClickListener(new RotateLeftListener(this));
        findViewById(R.id.cropRight).setOnClickListener(new RotateRightListener(this));
        findViewById(R.id.cropFlip).setOnClickListener(new FlipHorizontalListener(this));
        findViewById(R.id.cropDone).setOnClickListener(new CropSaveClickListener(this));
        findViewById(R.id.cropClose).setOnClickListener(new CropBackClickListener(this));

        cropRunnable = new FaceCropTask(this);
        imageView.setImageBitmapResetBase(currentBitmap, true);
        new Thread(new BitmapSyncRunnable(this)).start();
    }

    // Cuts the selected region out of the image and saves it off the main thread
    void onSaveClicked() {
        // getCropRect truncates each float side toward zero, e.g. (10.7, 20.2, 110.9, 220.5)
        // becomes (10, 20, 110, 220), a 100 by 200 cut.
        Rect r = selectedHighlight.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(currentBitmap, r.left, r.top, r.width(), r.height());
        new Thread(new CropBitmapRunnable(this, cropped)).start();
    }

    void saveCroppedBitmap(Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(imagePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The result is set only after the file is written; if any step throws, the activity
            // still finishes but keeps its default result.
            setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must follow super.onBackPressed, which finishes the activity, so the slide-right
        // animation replaces the default exit transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
