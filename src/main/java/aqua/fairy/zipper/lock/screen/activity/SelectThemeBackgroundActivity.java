/*
 * Shows a two-column grid of theme backgrounds described by a JSON array stored earlier in
 * preferences under IMG_ARRAY_SET. onCreate parses that string into the static imageList and
 * builds image display options. It then sizes grid cells from the screen width, loads a banner ad,
 * and wires the grid and back button to listener classes that receive this activity. loadImage
 * looks up an entry's img_url and passes it to the inherited imageLoader with a
 * ThemeImageSaveListener. The ad view is paused, resumed and destroyed along with the activity.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.myads.AbsListViewBaseActivity;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectThemeBackgroundActivity extends AbsListViewBaseActivity {
    
	private static final String TAG = "BackgroundAct";
	
	/**
	 * Static, so it outlives this activity and other classes can reach it; it keeps its earlier
	 * value when parsing throws.
	 */
	public static JSONArray imageList = null;
	
	int itemHeight;
	int itemWidth;
	
	DisplayImageOptions displayOptions;
	
	ImageView backButton;
	
	private AdView adView;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);                  
        setContentView(R.layout.activity_select_theme_background);
        String text = PrefsUtils.getString(SelectThemeBackgroundActivity.this, "IMG_ARRAY_SET", null);
        // Without a stored array the screen shows only a toast; the grid, ad and back button are
        // left unset.
        if(text!=null)
        {
        try {	
			imageList = new JSONArray(text);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
        try {	
        	 displayOptions = new DisplayImageOptions.Builder()
             .showImageOnLoading(R.drawable.ic_stub)
             .showImageForEmptyUri(R.drawable.ic_empty)
             .showImageOnFail(R.drawable.ic_error).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)

             .build();	
        	 
        	 DisplayMetrics dm = new DisplayMetrics();
             getWindowManager().getDefaultDisplay().getMetrics(dm);

             // Two columns; each cell is 1.5 times as tall as it is wide
             itemWidth = dm.widthPixels / 2 - 10;
             // On a 1080-pixel-wide screen this gives 1080/2 - 10 = 530 wide and 530*15/10 = 795
             // tall.
             itemHeight = itemWidth * 15 / 10;
        	 
        	 // Ad setup has its own try, so a failure here does not stop the grid from being
        	 // bound. Without a network the view is hidden, but the request below is still sent.
        	 try {
            	 adView = (AdView) findViewById(R.id.adView);
            	 if(!AppConstants.isNetworkAvailable(this)){
        			 adView.setVisibility(View.GONE);
        		 }
            	 AdRequest adRequest = new AdRequest.Builder().build();
      			 adView.loadAd(adRequest);	
      		}catch(Exception e){
      			e.printStackTrace();
      		}
             
        	
        	// Failures while binding the grid are only logged; the outer catch shows the toast for
        	// errors elsewhere in setup.
        	try {
        		    listView = (GridView) findViewById(R.id.gvBackground);
        		    backButton = (ImageView) findViewById(R.id.imgBack);
        		    listView.setAdapter(new ThemeImageAdapter(this));
            		listView.setOnItemClickListener(new ThemeItemClickListener(SelectThemeBackgroundActivity.this));
                    backButton.setOnClickListener(new ThemeBackClickListener(SelectThemeBackgroundActivity.this));                
            }catch(Exception e){
            	Log.e(TAG, ""+e);
            }         
        }catch(Exception e){
        	e.printStackTrace();
        	Toast.makeText(this, "Something went wrong reopen page later!", Toast.LENGTH_SHORT).show();
        }
        }
        else{
        	Toast.makeText(this, "Something went wrong reopen page later!", Toast.LENGTH_SHORT).show();
        }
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
    	if (adView != null) {
    		adView.destroy();
    	}
    	super.onDestroy();
    }
    
    // Loads the image of the theme at the given position
    void loadImage(int pos) {
    	String url = null;
    	try {
			// pos indexes imageList directly, so it must be a valid position in the array that fed
			// the grid.
			url = (String) imageList.getJSONObject(pos).get("img_url");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	ThemeImageSaveListener saveListener = new ThemeImageSaveListener(this);
    	imageLoader.loadImage(url,saveListener);	
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
