/*
 * Previews the stored lock-screen background with the saved blur applied, and lets a slider change
 * the radius. onCreate reads the radius and the encoded image from preferences, decodes the image
 * through AppConstants, shows a blurred copy and passes this activity to the slider listener. The
 * bitmap and radius are static fields, so they outlive any one instance and stay reachable from
 * other classes in the package.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.rey.material.widget.Slider;

public class LockStylePreviewActivity extends AppCompatActivity {
    public static final String LOCK_STYLE = "LockStyle";
    private static final float DOWNSCALE = 0.3f;
    ImageView backgroundImage;
    Slider blurSlider;
    static Bitmap backgroundBitmap;

    static int blurRadius = 10;

    /**
     * A radius of 0 returns src untouched. Otherwise the image is shrunk to 30% (1080×1920 becomes
     * 324×576), blurred by ScriptIntrinsicBlur and returned at that smaller size. The blur accepts
     * radii only in (0, 25]. Any exception, including an out-of-range radius, logs and falls back
     * to returning src.
     */
    public static Bitmap blurBitmap(Context context, Bitmap src, float radius) {
        if (radius != 0) {
            try {
                Bitmap bitmapToBlur = Bitmap.createScaledBitmap(src, Math.round(src.getWidth() * DOWNSCALE), Math.round(src.getHeight() * DOWNSCALE), false);
                // Copying gives the output allocation its own buffer, separate from the input
                // allocation.
                Bitmap outBmp = Bitmap.createBitmap(bitmapToBlur);
                RenderScript rs = RenderScript.create(context);
                ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                Allocation blurInput = Allocation.createFromBitmap(rs, bitmapToBlur);
                Allocation blurOutput = Allocation.createFromBitmap(rs, outBmp);
                blurScript.setRadius(radius);
                blurScript.setInput(blurInput);
                blurScript.forEach(blurOutput);
                blurOutput.copyTo(outBmp);
                // RenderScript objects are released only on the success path; an exception skips
                // these calls.
                blurInput.destroy();
                blurOutput.destroy();
                blurScript.destroy();
                rs.destroy();
                return outBmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return src;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_lock_style);
        try {

            blurSlider = (Slider) findViewById(R.id.seekBarStyleBlur);
            backgroundImage = (ImageView) findViewById(R.id.imgBG);
            // With a default of 0, the initializer value of 10 is overwritten, and no blur is
            // applied until a radius has been saved.
            blurRadius = PrefsUtils.getInt(getApplicationContext(), "lock_bg_blur_radious", 0);
            backgroundBitmap = AppConstants.decodeBitmap(PrefsUtils.getString(getApplicationContext(), "backgroundIMG", ""));
            backgroundImage.setImageBitmap(blurBitmap(LockStylePreviewActivity.this, backgroundBitmap, blurRadius));
            findViewById(R.id.imgBack).setOnClickListener(new PreviewBackClickListener(LockStylePreviewActivity.this));
            blurSlider.setValue(blurRadius, false);
            blurSlider.setOnPositionChangeListener(new BlurRadiusSliderListener(LockStylePreviewActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
