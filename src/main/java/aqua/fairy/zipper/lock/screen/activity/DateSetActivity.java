/*
 * Settings screen for whether the date and time are shown, which font they use and which color
 * they take, with the choices held in PrefsUtils under "DateTime_status" and "set_color". onCreate
 * loads a banner and an interstitial ad, then hands this activity to separate listener objects for
 * the switch, the font row, the color row and the back image. Each onResume reads both preferences
 * back into the switch and the color swatch. Pressing back shows the interstitial if it has
 * loaded, then finishes with a slide animation.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.adapter.NameListAdapter;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rey.material.widget.Switch;

public class DateSetActivity extends AppCompatActivity {
    private static final String TAG = "DateSetActivity";
    Switch dateTimeSwitch;
    LinearLayout dateTimeFontLayout,  colorLayout;
    ImageView backImage, selColorImage;
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_set);

        // Ad setup sits in its own try so that a failure here still lets the views below be wired.
        // An early failure leaves interstitialAd null.
        try {
            adView = (AdView) findViewById(R.id.adView);
            // Without a network the banner is only hidden, and the load request is still sent.
            if (!AppConstants.isNetworkAvailable(DateSetActivity.this)) {
                adView.setVisibility(View.GONE);
            }
            // The same request object serves both the banner and the interstitial.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.INTRESTITIAL_AD_PUB_ID));
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new DateSetAdListener(DateSetActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        dateTimeSwitch = (Switch) findViewById(R.id.switchDateTime);
        dateTimeFontLayout = (LinearLayout) findViewById(R.id.llDateTimeFont);
        colorLayout = (LinearLayout) findViewById(R.id.ll_SetColor);
        selColorImage = (ImageView) findViewById(R.id.img_SelColor);
        backImage = (ImageView) findViewById(R.id.imgBack);
        // The listeners are separate classes given this activity, so they can reach only its
        // public and package-level members, not private ones such as showInterstitial.
        dateTimeSwitch.setOnCheckedChangeListener(new DateTimeSwitchListener(DateSetActivity.this));
        dateTimeFontLayout.setOnClickListener(new DateSetFontClickListener(DateSetActivity.this));
        colorLayout.setOnClickListener(new DateSetColorClickListener(DateSetActivity.this));
        backImage.setOnClickListener(new DateSetBackClickListener(DateSetActivity.this));
    }

    /**
     * Three cases. An empty value (nothing stored yet) writes "ONN" and checks the switch, so the
     * feature starts on. "ONN" in any letter case, e.g. "onn", checks it. Any other stored value
     * unchecks it.
     */
    public void loadDateTimeStatus() {
        String status = PrefsUtils.getString(getApplicationContext(), "DateTime_status", "");
        if (status.equals("")) {
            PrefsUtils.putString(getApplicationContext(), "DateTime_status", "ONN");
            dateTimeSwitch.setChecked(true);
        } else if (status.equalsIgnoreCase("ONN")) {
            dateTimeSwitch.setChecked(true);
        } else {
            dateTimeSwitch.setChecked(false);
        }
    }

    /**
     * requestWindowFeature must come before setContentView, or the platform throws. The dialog
     * itself is passed to the item listener along with the activity.
     */
    final void showFontDialog() {
        try {
            Dialog listDialog = new Dialog(DateSetActivity.this);
            listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            listDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            listDialog.setContentView(R.layout.dlg_sel_font);
            ListView fontListView = (ListView) listDialog.findViewById(R.id.lvFont);
            NameListAdapter adapter = new NameListAdapter(DateSetActivity.this, AppConstants.fontNames);
            fontListView.setAdapter(adapter);
            fontListView.setOnItemClickListener(new FontPickerItemClickListener(DateSetActivity.this,listDialog));
            listDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }

    /**
     * The picker opens at the stored "set_color", or 0 if none. Because onResume runs
     * updateColorPreview first, an unset value has normally already been replaced by white.
     */
    public void showColorPicker() {
        try {
            ColorPickerDialogBuilder.with(DateSetActivity.this)
                    .setTitle("Choose color")
                    .initialColor(PrefsUtils.getInt(getApplicationContext(), "set_color", 0))
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new DateSetColorChangeListener(DateSetActivity.this))
                    .setPositiveButton("OK", new DateSetColorPickedListener(DateSetActivity.this))
                    .setNegativeButton("Cancel", new DateSetCancelListener(DateSetActivity.this))
                    .build()
                    .show();
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }
    /**
     * A stored 0 counts as unset and is replaced by Color.WHITE before the swatch is painted.
     * Since 0 is also fully transparent black, such a color ends up as white.
     */
    public void updateColorPreview() {
        try {
            if (PrefsUtils.getInt(getApplicationContext(), "set_color", 0) == 0) {
                PrefsUtils.putInt(getApplicationContext(), "set_color", Color.WHITE);
            }
            selColorImage.setBackgroundColor(PrefsUtils.getInt(getApplicationContext(), "set_color", 0));
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }

    @Override
    public void onPause() {
        // The null check covers the case where the lookup inside the onCreate try block never
        // assigned adView.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Refreshing here rather than in onCreate lets the switch and swatch pick up changes saved
        // while the activity was in the background.
        loadDateTimeStatus();
        updateColorPreview();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before super.onBackPressed finishes the activity.
        // overridePendingTransition, called after finishing, sets the exit animation.
        showInterstitial();
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private void showInterstitial() {

        // The catch also absorbs the NullPointerException raised when ad setup failed and
        // interstitialAd was never created.
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
