/*
 * Lets the user fill two photo slots and reshape them. On start it restores the switch state and
 * both slots from preferences. Choosing a photo runs through several steps: the gallery pick is
 * copied into a temp file, the crop screen works on that file, and the crop result is masked by
 * applyShape with the stored shape. The shaped image is shown in targetView, and both the shaped
 * and the unshaped versions are saved as encoded strings. setShape needs both unshaped bitmaps in
 * memory before it hands a shape drawable to PhotoShapeTask. Banner and interstitial ads follow
 * the activity lifecycle and the back press.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoActivity  extends RuntimePermissionsActivity{

    /**
     * Log tag used when copying the picked image into the temp file fails.
     */
    public static final String TAG = "Tag";
    /**
     * Unshaped crops for the two slots, restored from the SAVE preference keys. setShape refuses
     * to run unless both are non-null.
     */
    Bitmap photo1Bitmap = null;
    Bitmap photo2Bitmap = null;
    /**
     * Slot that the next crop result fills. onActivityResult compares it by reference with
     * photoView1 and photoView2 to choose which pair of preference keys to write.
     */
    ImageView targetView;
    /**
     * Scratch file that the gallery pick is copied into and the crop screen reads; its directory
     * is chosen at the end of onCreate.
     */
    private File tempPhotoFile;

    //------------VIEWS
    ImageView backButton;
    LinearLayout setPhotoLayout;
    com.rey.material.widget.Switch lockSwitch;
    TextView textAddPhoto1;
    TextView textAddPhoto2;
    ImageView photoView1;
    ImageView photoView2;

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
     * time. An empty input writes nothing. Neither stream is closed here; the caller's
     * try-with-resources does that.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        //-----------ADS
        try {
            // All ad setup shares one try, so a failure only prints a trace and the view wiring
            // below still runs. When offline the banner is hidden, but a load is still requested.
            adView=(AdView) findViewById(R.id.adView);
            if(!AppConstants.isNetworkAvailable(this)){
                adView.setVisibility(View.GONE);
            }
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);

            // The interstitial reuses the banner's request object.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new PhotoAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //-------------VIEWS
        lockSwitch=(com.rey.material.widget.Switch) findViewById(R.id.swPhotoLock);
        photoView1=(ImageView) findViewById(R.id.imgPhoto1);
        photoView2=(ImageView) findViewById(R.id.imgPhoto2);
        textAddPhoto1=(TextView)findViewById(R.id.txtAdd_ChangePhoto1);
        textAddPhoto2=(TextView)findViewById(R.id.txtAdd_ChangePhoto2);
        backButton=(ImageView) findViewById(R.id.imgBack);
        setPhotoLayout=(LinearLayout)findViewById(R.id.libSetPhoto);

        //----------LISTENERS & INITS BOOLEANS INIT
        if (PrefsUtils.getString(getApplicationContext(), "photo_status", "").equalsIgnoreCase("ONN"))
            lockSwitch.setChecked(true);
        else
            lockSwitch.setChecked(false);
        // The listener is attached only after setChecked, so restoring the saved state cannot fire
        // it. The state is checked only when "photo_status" equals "ONN" ignoring case; a missing
        // key gives "" and leaves it unchecked.
        lockSwitch.setOnCheckedChangeListener(new PhotoSwitchListener(this));

        // Each slot has two stored strings. VIEW holds the shaped image shown in the slot, and
        // SAVE holds the unshaped crop kept in memory for reshaping. A missing key leaves that
        // view at its layout image and that bitmap null.
        String viewPhoto1=PrefsUtils.getString(getApplicationContext(), "BIT_FOR_VIEW", null);
        String savePhoto1=PrefsUtils.getString(getApplicationContext(), "BIT_FOR_SAVE", null);
        String viewPhoto2=PrefsUtils.getString(getApplicationContext(), "BIT_FOR_VIEW2", null);
        String savePhoto2=PrefsUtils.getString(getApplicationContext(), "BIT_FOR_SAVE2", null);

        if (viewPhoto1 != null) {
            photoView1.setImageBitmap(AppConstants.decodeBitmap(viewPhoto1));
        }
        if (savePhoto1 != null) {
            photo1Bitmap = AppConstants.decodeBitmap(savePhoto1);
        }
        if (viewPhoto2 != null) {
            photoView2.setImageBitmap(AppConstants.decodeBitmap(viewPhoto2));
        }
        if (savePhoto2 != null) {
            photo2Bitmap =AppConstants.decodeBitmap(savePhoto2);
        }
        textAddPhoto1.setOnClickListener(new PhotoSourceAClickListener(this));
        textAddPhoto2.setOnClickListener(new PhotoSourceBClickListener(this));
        backButton.setOnClickListener(new PhotoBackClickListener(this));

        // Uses the external storage root when it is mounted, otherwise the app's private files
        // directory. SelectBackgroundOptionActivity picks the same file name by the same rule, so
        // both screens write to one scratch path.
        if ("mounted".equals(Environment.getExternalStorageState()))
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        else
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Only PERMISSION_REQUEST_CODE opens the gallery; other codes fall through with no action.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                openGallery();
                break;
        }
    }
    @Override
    public void onPermissionDenied(int requestCode) {
    }

    /**
     * Crops srcBitmap to the outline of the drawable img and adds a white border of the same
     * outline. The source is first stretched, without filtering, to the shape's exact size, so its
     * aspect ratio is not kept. Example: with a 300x300 shape the masked photo is 300x300 and the
     * returned bitmap is 345x345.
     */
    public Bitmap applyShape(Bitmap srcBitmap, int img) {
        // Load shape
        Bitmap shell = BitmapFactory.decodeResource(getResources(), img);

        // Prepare bitmap with alpha
        Bitmap resultBitmap = Bitmap.createBitmap(shell.getWidth(), shell.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap scaledSrcBmp = Bitmap.createScaledBitmap(srcBitmap, shell.getWidth(), shell.getHeight(), false);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the pixels already drawn only where the shape is opaque, scaling their
        // alpha by the shape's alpha. Transparent parts of the shape therefore cut the photo away.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // Draw bitmap
        canvas.drawBitmap(scaledSrcBmp, 0f, 0f, null);
        // The shape is drawn second because DST_IN masks whatever is already on the canvas.
        canvas.drawBitmap(shell, 0f, 0f, paint);

        // Prepare second bitmap with border
        int whiteSpace = 45;
        Bitmap viewBitmap = Bitmap.createBitmap(
                resultBitmap.getWidth() + whiteSpace,
                resultBitmap.getHeight() + whiteSpace,
                Bitmap.Config.ARGB_8888);
        Bitmap dropBmp = Bitmap.createBitmap(viewBitmap.getWidth(), viewBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // A fully white bitmap is masked by the shape scaled up to the enlarged size, which leaves
        // a white silhouette slightly bigger than the photo.
        dropBmp.eraseColor(Color.WHITE);
        Bitmap shadow = Bitmap.createBitmap(dropBmp.getWidth(), dropBmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas shadowCanvas = new Canvas(shadow);
        shadowCanvas.drawBitmap(dropBmp, 0f, 0f, null);
        // Border
        shadowCanvas.drawBitmap(Bitmap.createScaledBitmap(shell, dropBmp.getWidth(), dropBmp.getHeight(), false), 0f, 0f, paint);
        paint.setXfermode(null);
        Canvas viewCanvas = new Canvas(viewBitmap);
        viewCanvas.drawBitmap(shadow, 0f, 0f, null);
        // The offset uses integer division, so 45 / 2 gives 22. That leaves 22 pixels of white
        // border on the left and top and 23 on the right and bottom.
        viewCanvas.drawBitmap(resultBitmap, whiteSpace / 2, whiteSpace / 2, null);
        return viewBitmap;
    }

    /**
     * Click handler for the shape thumbnails, matching on the clicked view's id. It runs only when
     * both unshaped photos are loaded; otherwise it shows a toast.
     */
    public void setShape(View v) {
        if ((photo1Bitmap != null) && (photo2Bitmap != null)) {
            int resource = 0;
            switch (v.getId()) {
                case R.id.imgShape1:
                    resource = R.drawable.photo_shape_1;
                    break;
                case R.id.imgShape2:
                    resource = R.drawable.photo_shape_2;
                    break;
                case R.id.imgShape3:
                    resource = R.drawable.photo_shape_3;
                    break;
                case R.id.imgShape4:
                    resource = R.drawable.photo_shape_4;
                    break;
                case R.id.imgShape5:
                    resource = R.drawable.photo_shape_5;
                    break;
                case R.id.imgShape6:
                    resource = R.drawable.photo_shape_6;
                    break;
                case R.id.imgShape7:
                    resource = R.drawable.photo_shape_7;
                    break;
                case R.id.imgShape8:
                    resource = R.drawable.photo_shape_8;
                    break;
                case R.id.imgShape9:
                    resource = R.drawable.photo_shape_9;
                    break;
                case R.id.imgShape10:
                    resource = R.drawable.photo_shape_10;
                    break;
                case R.id.imgShape11:
                    resource = R.drawable.photo_shape_11;
                    break;
                case R.id.imgShape12:
                    resource = R.drawable.photo_shape_12;
                    break;
                case R.id.imgShape13:
                    resource = R.drawable.photo_shape_13;
                    break;
                case R.id.imgShape14:
                    resource = R.drawable.photo_shape_14;
                    break;
                case R.id.imgShape15:
                    resource = R.drawable.photo_shape_15;
                    break;
                case R.id.imgShape16:
                    resource = R.drawable.photo_shape_16;
                    break;
                case R.id.imgShape17:
                    resource = R.drawable.photo_shape_17;
                    break;
                case R.id.imgShape18:
                    resource = R.drawable.photo_shape_18;
                    break;
                case R.id.imgShape19:
                    resource = R.drawable.photo_shape_19;
                    break;
                case R.id.imgShape20:
                    resource = R.drawable.photo_shape_20;
                    break;
                case R.id.imgShape21:
                    resource = R.drawable.photo_shape_21;
                    break;
            }
            // An id not listed above leaves resource at 0, and that value is still passed to the
            // task.
            new PhotoShapeTask(PhotoActivity.this, resource).execute();
        } else {
            Toast.makeText(PhotoActivity.this, "Select both photos to change the shape of photos!", Toast.LENGTH_SHORT).show();
        }
    }

    //-------------FOR PICKING PHOTO FROM GALLERY && CROPPING IT
    private void openGallery() {
        // Starts a generic image pick; the result comes back to onActivityResult under
        // REQUEST_PICK_IMAGE.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, SelectBackgroundOptionActivity.REQUEST_PICK_IMAGE);
    }

    private void cropImage() {
        // Sends the temp file path to the crop screen with a 4:4 (square) aspect. It reuses
        // SelectBackgroundOptionActivity's REQUEST_CROP code so the result lands in the crop
        // branch below.
        Intent intent = new Intent(PhotoActivity.this, CropImageActivity.class);
        intent.putExtra("image-path", tempPhotoFile.getPath());
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 4);
        intent.putExtra("aspectY", 4);
        startActivityForResult(intent, SelectBackgroundOptionActivity.REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored entirely, and super is called only on success.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SelectBackgroundOptionActivity.REQUEST_PICK_IMAGE:
                    // The picked content is copied into the temp file before cropping, and both
                    // streams are closed by the try. If the copy throws, the error is logged and
                    // the crop screen is never opened.
                    try (InputStream is = getContentResolver().openInputStream(intent.getData());
                         FileOutputStream fos = new FileOutputStream(tempPhotoFile)) {
                        copyStream(is, fos);
                        cropImage();
                    } catch (Exception e) {
                        Log.e(TAG, "Error while creating temp file", e);
                    }
                    break;
                // Code 1 opens the crop screen on whatever is already in the temp file, without a
                // new pick.
                case 1:
                    cropImage();
                    break;
                case SelectBackgroundOptionActivity.REQUEST_CROP:
                    // The returned path serves only as a presence check; the image itself is
                    // always decoded from tempPhotoFile. A missing path returns before super is
                    // called.
                    String path = intent.getStringExtra("image-path");
                    if (path == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getPath());
                    try {
                        // Uses the shape id stored under "BIT_SHAPE", falling back to the first
                        // shape when none is saved.
                        Bitmap photoBitmap = applyShape(bitmap, PrefsUtils.getInt(getApplicationContext(), "BIT_SHAPE", R.drawable.photo_shape_1));
                        targetView.setImageBitmap(photoBitmap);
                        String tempPhotoString = AppConstants.encodeBitmap(photoBitmap);
                        // If targetView is neither slot, the shaped image is still shown but
                        // nothing is stored.
                        if (targetView == photoView1) {
                            photo1Bitmap = bitmap;
                            PrefsUtils.putString(getApplicationContext(), "BIT_FOR_VIEW", tempPhotoString);
                            PrefsUtils.putString(getApplicationContext(), "BIT_FOR_SAVE", AppConstants.encodeBitmap(bitmap));
                        }
                        if (targetView == photoView2) {
                            photo2Bitmap = bitmap;
                            PrefsUtils.putString(getApplicationContext(), "BIT_FOR_VIEW2", tempPhotoString);
                            PrefsUtils.putString(getApplicationContext(), "BIT_FOR_SAVE2", AppConstants.encodeBitmap(bitmap));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    //--------------ADS SECTION START!
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, and it is
        // destroyed before super.onDestroy.
        if(adView!=null){
            adView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(adView!=null){
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if(adView!=null){
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Shows the interstitial only if it has finished loading, then finishes the activity with
        // a slide-right transition.
        showInterstitialAd();
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private void showInterstitialAd() {
        try {
            // The try also covers the case where the ad setup in onCreate threw before
            // interstitialAd was assigned.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
