/*
 * Shows a grid of HD wallpapers described by a JSON array cached in preferences under
 * "hd_wallpaper_array". A tap on a grid item passes its position to loadWallpaper, which reads
 * that entry's "img_url" and asks the base class's image loader to fetch it, with
 * HdImageSaveListener receiving the result. A banner ad, gated by the isAdVisible resource,
 * follows the lifecycle.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.myads.AbsListViewBaseActivity;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectHdBackgroundActivity extends AbsListViewBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hd_background);
        // The banner is set up only when ads are enabled, hidden when offline, and asked to load
        // either way; if this is skipped, adView stays null and the lifecycle methods leave it
        // alone.
        if(getResources().getBoolean(R.bool.isAdVisible)) {
            //----------ADS
            try {
                adView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                if (AppConstants.isNetworkAvailable(this)) {
                    adView.setVisibility(View.VISIBLE);
                } else {
                    adView.setVisibility(View.GONE);
                }
                adView.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listView = (GridView) findViewById(R.id.gvBackground);
        // The adapter is attached only when the cached array exists; otherwise the grid stays
        // empty. A malformed array is caught, and in that case no adapter is set.
        String wallpaperArr = PrefsUtils.getString(this, "hd_wallpaper_array", null);
        if (wallpaperArr != null) {
            try {
                wallpaperArray = new JSONArray(PrefsUtils.getString(this, "hd_wallpaper_array", "[]"));
                ((GridView) listView).setAdapter(new HdImageAdapter(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Placeholder drawables for loading, empty and failed URIs, with memory and disk caching
        // and EXIF orientation. RGB_565 uses 2 bytes per pixel instead of 4.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        listView.setOnItemClickListener(new HdItemClickListener(this));
        findViewById(R.id.imgBack).setOnClickListener(new HdBackClickListener(this));

    }
    /**
     * An index with no JSON object, or an entry without "img_url", throws JSONException. In that
     * case imgUrl stays null and null is still passed to loadImage.
     */
    void loadWallpaper(int position)
    {
        String imgUrl=null;
        try {
            imgUrl=(String)wallpaperArray.getJSONObject(position).get("img_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageLoader.loadImage(imgUrl, new HdImageSaveListener(this));
    }
    DisplayImageOptions displayOptions;
    /**
     * Static, so it is reachable without an instance of this activity and keeps its value after
     * the activity is gone.
     */
    public static JSONArray wallpaperArray = null;
    //--------------ADS SECTION
    private AdView adView;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
    @Override
    public void onPause() {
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
}
