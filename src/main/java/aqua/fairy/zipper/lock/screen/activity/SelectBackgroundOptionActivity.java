/*
 * Offers four ways to pick a lock screen background: gallery, themes, HD images and a plain
 * colour, each opened by its own click listener. The gallery path runs through several steps: the
 * pick is copied to a temp file, cropped at 9:16, decoded and handed to BitmapSaveTask. The colour
 * choice opens a picker seeded from the saved "color_background". Its request codes are public and
 * PhotoActivity also uses them. Interstitial ads run only when the isAdVisible resource is true.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.BitmapSaveTask;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SelectBackgroundOptionActivity extends RuntimePermissionsActivity{

    public static final String TAG="BGOption";
    /**
     * REQUEST_PICK_IMAGE and REQUEST_PICK_IMAGE1 are both 0, so either one routes to the pick
     * branch. REQUEST_PICK_IMAGE2 is 1, the value PhotoActivity handles as "crop the existing temp
     * file".
     */
    public static final int REQUEST_PICK_IMAGE = 0;
    public static final int REQUEST_CROP = 3;
    public static final int REQUEST_PICK_IMAGE1 = 0;
    public static final int REQUEST_PICK_IMAGE2 = 1;

    //------------VIEWS
    LinearLayout galleryLayout;
    LinearLayout colorLayout;
    LinearLayout hdLayout;
    RelativeLayout themeLayout;
    ImageView backButton;
    ImageView galleryImageView;
    ImageView appImageView;
    ImageView hdImageView;

    //-------------DIALOG
    Dialog progressDialog;
    //-----------------
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        // Copies in 1024-byte chunks until end of stream and leaves closing to the caller.
        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_background_option);
        //-----------ADS
        if(getResources().getBoolean(R.bool.isAdVisible)) {
            try {
                AdRequest adRequest;
                adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new BackgroundAdListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //-----------VIEWS INIT & LISTENERS INIT
        backButton=(ImageView)findViewById(R.id.imgBack);
        galleryImageView=(ImageView)findViewById(R.id.imgViewSelectGallery);
        appImageView=(ImageView)findViewById(R.id.imgViewSelectApp);
        hdImageView=(ImageView)findViewById(R.id.imgViewSelectHD);
        galleryLayout=(LinearLayout)findViewById(R.id.llSelectGallery);
        themeLayout=(RelativeLayout)findViewById(R.id.relSelectTheme);
        hdLayout=(LinearLayout)findViewById(R.id.llSelectHD);
        colorLayout=(LinearLayout)findViewById(R.id.llSelectColor);
        backButton.setOnClickListener(new BackClickListener(this));
        galleryLayout.setOnClickListener(new GalleryClickListener(this));
        themeLayout.setOnClickListener(new ThemeOpenListener(this));
        hdLayout.setOnClickListener(new HdOpenListener(this));
        colorLayout.setOnClickListener(new ColorClickListener(this));

        // Same scratch file name and directory rule as PhotoActivity: external storage root when
        // mounted, otherwise private files.
        if ("mounted".equals(Environment.getExternalStorageState()))
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        else
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
    }
    /**
     * Opens a flower-style colour wheel at density 12, starting from the saved "color_background"
     * or white. The selection and OK callbacks are separate listeners. Any failure while building
     * the dialog is only logged.
     */
    public void showColorPicker() {
        try {
            ColorPickerDialogBuilder
                    .with(SelectBackgroundOptionActivity.this)
                    .setTitle("Choose color background!")
                    .initialColor(PrefsUtils.getInt(getApplicationContext(), "color_background", Color.WHITE))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new ColorChangeListener(this))
                    .setPositiveButton("OK", new ColorPickedListener(this))
                    .setNegativeButton("Cancel", new DialogNoopListener(this))
                    .build()
                    .show();
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }
    /**
     * Builds a new borderless, untitled dialog on every call and replaces the progressDialog
     * field. Its progress bar spins with a Circle drawable, and any failure is logged instead of
     * thrown.
     */
    final void showProgressDialog() {
        try {
            progressDialog = new Dialog(this, R.style.Dialog_No_Border);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dlg_progress);
            ProgressBar progress = (ProgressBar) progressDialog.findViewById(R.id.progressPasscode);
            progress.setIndeterminateDrawable(new Circle());
            progressDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }
    @Override
    public void onPermissionGranted(int requestCode) {
        // Only the storage request code opens the gallery, followed by a slide-left transition.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                openGallery();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
        }
    }
    @Override
    public void onPermissionDenied(int requestCode) {
    }
    private void openGallery() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, REQUEST_PICK_IMAGE);
    }

    private void cropImage() {
        // Same crop flow as PhotoActivity but with a 9:16 portrait aspect instead of square.
        final Intent intent = new Intent(SelectBackgroundOptionActivity.this, CropImageActivity.class);
        intent.putExtra("image-path", tempPhotoFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 9);
        intent.putExtra("aspectY", 16);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private File tempPhotoFile;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Results other than RESULT_OK are dropped, and super is only called on success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // The pick is copied into the temp file and the crop screen opens only after
                    // the copy finishes; if it fails, the error is logged and no crop starts.
                    try (InputStream is = getContentResolver().openInputStream(intent.getData());
                         FileOutputStream fos = new FileOutputStream(tempPhotoFile)) {
                        copyStream(is, fos);
                        cropImage();
                    } catch (Exception e) {
                        Log.e(TAG, "Error while creating temp file", e);
                    }
                    break;
                case REQUEST_CROP:
                    // The returned path is only checked for presence; the bitmap is read from
                    // tempPhotoFile.
                    String path = intent.getStringExtra("image-path");
                    if (path == null) {
                        return;
                    }
                    try {
                        // Decoding and saving share one try, so a decode or task failure only
                        // prints a trace.
                        Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                        new BitmapSaveTask(SelectBackgroundOptionActivity.this).execute(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    //---------------ADS SECTION !!!
    private InterstitialAd interstitialAd;
    @Override
    public void onBackPressed() {
        showInterstitialAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    private void showInterstitialAd() {
        // Shows the interstitial only when ads are enabled and it has loaded; otherwise back
        // simply finishes.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
