/*
 * Main settings screen of the lock screen app. onCreate stores three strings from native methods
 * of the loaded library in static fields, initialises PreferenceStore and the shared ImageLoader,
 * and loads a banner ad. It may start the what's-new flow, then binds the option rows and the
 * rate, more-apps and share rows. onResume acts as a gate: it restarts at SplashActivity and
 * finishes when the icon lists or any of the three strings are empty. Otherwise it refreshes the
 * previews and fills in default preferences. Row clicks open other screens or an icon picker
 * dialog, and back opens an exit dialog instead of leaving; most callbacks are separate listener
 * classes built with this activity.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.myads.HttpRequestHelper;
import aqua.fairy.zipper.lock.screen.crop.WallpaperDownloadTask;
import aqua.fairy.zipper.lock.screen.usecase.prefs.PreferenceStore;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;
import aqua.fairy.zipper.lock.screen.adapter.ImageListAdapter;
import aqua.fairy.zipper.lock.screen.myads.AdAppListAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.rey.material.widget.Switch;

public class SettingActivity extends AppCompatActivity implements
		View.OnClickListener {
	private static final String TAG = "SettingActivity_";
	LinearLayout wallLayout;
	LinearLayout zipperLayout;
	LinearLayout pendentLayout;
	LinearLayout photoLayout;
	LinearLayout dateLayout;
	LinearLayout moreAppsLayout;
	LinearLayout rateUsLayout;
	LinearLayout shareLayout;
	ImageView bgPreview;
	ImageView zipperPreview;
	ImageView pendentPreview;
	ImageView photoPreview;
	Switch lockSwitch;
	ListView adList;
	Dialog exitDialog;
	private AdView adView;
	/**
	 * Shared by all instances and created once when the class is initialised.
	 */
	static HttpRequestHelper requestHelper;
	static ImageLoader imageLoader;
	/**
	 * Set on each onCreate from the native methods below; onResume requires all three to be
	 * non-empty.
	 */
	public static String themeListUrl, hdListUrl, appListUrl;

	public static native String theihjzbldfskj();

	public static native String hdwohbcuabvil();

	public static native String adjivbweofboasdl();

	static {
		// Static blocks run in textual order at class initialisation, so the library is loaded
		// before any of the native methods can be called.
		System.loadLibrary("uydsftuisduif");
	}

	static {
		requestHelper = new HttpRequestHelper();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		themeListUrl = theihjzbldfskj();
		hdListUrl = hdwohbcuabvil();
		appListUrl = adjivbweofboasdl();
		setContentView(R.layout.activity_setting_sam);
		PreferenceStore.init(SettingActivity.this);
		imageLoader.init(ImageLoaderConfiguration.createDefault(SettingActivity.this));

		try {
			adView = (AdView) findViewById(R.id.adView);
			if (!AppConstants.isNetworkAvailable(this)) {
				adView.setVisibility(View.GONE);
			} else {
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Shares one try with bindViews, so an exception from the what's-new flow skips view
			// binding and the photo_status default.
			showWhatsNewIfNeeded();
			bindViews();
			// An empty string marks photo_status as never set, so the default is written only
			// once.
			if (PrefsUtils.getString(getApplicationContext(), "photo_status", "")
					.equals("")) {
				PrefsUtils.putString(getApplicationContext(), "photo_status", "ONN"); // by default user photo is on
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}

		TextView txtPrivacyPolicy = (TextView) findViewById(R.id.txtPrivacyPolicy);
		txtPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

		rateUsLayout = (LinearLayout) findViewById(R.id.llRateUs);
		moreAppsLayout = (LinearLayout) findViewById(R.id.llMoreApps);
		shareLayout = (LinearLayout) findViewById(R.id.llShareApp);
		rateUsLayout.setOnClickListener(new RateUsClickListener(this));
		moreAppsLayout.setOnClickListener(new MoreAppsClickListener(this));
		shareLayout.setOnClickListener(new ShareAppClickListener(this));

		TextView txt_msg = (TextView) findViewById(R.id.txtMsg);
		// Appends two characters built from Unicode code points after the rate message, separated
		// by spaces.
		txt_msg.setText(String.format("%s %s %s",
				getResources().getString(R.string.rate_msg),
				codePointToString(10084), codePointToString(128522)));
	}

	private void showWhatsNewIfNeeded() {
		// The what's-new flow runs only when both zipper and pendant images are already stored.
		if (ensureImagesSet()) {
			showWhatsNew(this);
		}
	}

	// Starts the download when no zipper or pendant image is stored yet
	final boolean ensureImagesSet() {
		// If either stored image name is empty, the download starts and WhatsNew1 is set to true,
		// which keeps showWhatsNew from showing its dialog later. Returning false skips the
		// what's-new flow for now.
		if (TextUtils.isEmpty(PrefsUtils.getString(getApplicationContext(),"zipperIMG", ""))
				|| TextUtils.isEmpty(PrefsUtils.getString(getApplicationContext(),"pendentIMG", ""))) {
			 new WallpaperDownloadTask(this).execute();
			PrefsUtils.putBoolean(this, "WhatsNew1", true);
			return false;
		} else {
			return true;
		}
	}

	public static void showWhatsNew(Activity activity) {
		if (AppConstants.isNetworkAvailable(activity)) {
			// The image task starts on every call while a network is available, whether or not the
			// dialog is shown.
			new LoadImagesTask(activity).execute();
		}

		try {
			// The dialog appears only while WhatsNew1 is false; its OK button gets a
			// WhatsNewDialogListener built with the activity.
			if (!PrefsUtils.getBoolean(activity, "WhatsNew1", false)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("What's new!");
				// Html.fromHtml with a flags argument exists only from Android N, so older
				// releases use the one-argument form; both branches render the same text.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
					String htmlAsString = "<h1 style=\"color: #5e9ca0;\"><span style=\"color: #000000;\"><strong>*** Background ***</strong></span></h1>\n"
							+ "<p><strong>+ Now Pick Background from Gallery !</strong></p>\n"
							+ "<p><strong>+ HD Backgrounds section added !</strong></p>\n"
							+ "<p><strong>+ Color Backgrounds !</strong></p>\n"
							+ "<p><strong>+ Add Blur Effect on Background !</strong></p>\n"
							+ "<h1 style=\"color: #5e9ca0;\"><span style=\"color: #000000;\"><strong>*** Other ***</strong></span></h1>\n"
							+ "<p><strong>+ Made app more smooth to navigate !</strong></p>\n"
							+ "<p><strong>+&nbsp;Added Mirror&nbsp;option on photo crop screen !</strong></p>\n"
							+ "<p><strong>+ Minor bug fixes !</strong></p>";
					builder.setMessage(Html.fromHtml(htmlAsString));
				} else {
					String htmlAsString = "<h1 style=\"color: #5e9ca0;\"><span style=\"color: #000000;\"><strong>*** Background ***</strong></span></h1>\n"
							+ "<p><strong>+ Now Pick Background from Gallery !</strong></p>\n"
							+ "<p><strong>+ HD Backgrounds section added !</strong></p>\n"
							+ "<p><strong>+ Color Backgrounds !</strong></p>\n"
							+ "<p><strong>+ Add Blur Effect on Background !</strong></p>\n"
							+ "<h1 style=\"color: #5e9ca0;\"><span style=\"color: #000000;\"><strong>*** Other ***</strong></span></h1>\n"
							+ "<p><strong>+ Made app more smooth to navigate !</strong></p>\n"
							+ "<p><strong>+&nbsp;Added Mirror&nbsp;option on photo crop screen !</strong></p>\n"
							+ "<p><strong>+ Minor bug fixes !</strong></p>";
					builder.setMessage(Html.fromHtml(htmlAsString, Html.FROM_HTML_MODE_COMPACT));

				}
				builder.setPositiveButton("OK", new WhatsNewDialogListener(activity));
				builder.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String codePointToString(int codePoint) {
		// Character.toChars returns two chars for code points above the Basic Multilingual Plane
		// and throws IllegalArgumentException for an invalid code point.
		return new String(Character.toChars(codePoint));
	}

	final void refreshZipperPreview() {
		// zipperPOS, default 0, indexes zipperIcons; an index past the list throws into onResume's
		// catch, and a null entry clears the preview.
		zipperPreview.setImageBitmap(AppConstants.zipperIcons.get(
				PrefsUtils.getInt(getApplicationContext(), "zipperPOS", 0)));
	}

	final void refreshPendentPreview() {
		// Same lookup as the zipper preview, using pendentPOS into pendantIcons.
		pendentPreview.setImageBitmap(AppConstants.pendantIcons.get(
				PrefsUtils.getInt(getApplicationContext(), "pendentPOS", 0)));
	}

	private void ensureFontName() {
		try {
			// An empty name counts as unset, and the first entry of fontNames becomes the default.
			if (PrefsUtils.getString(getApplicationContext(), "fontName", "").equals(
					"")) {
				PrefsUtils.putString(getApplicationContext(), "fontName",
						AppConstants.fontNames[0]);
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}

	}

	public void ensureColor() {
		try {
			// 0 is read as unset and replaced with -1, so a stored 0 never survives this call.
			if (PrefsUtils.getInt(getApplicationContext(), "set_color", 0) == 0) {
				PrefsUtils.putInt(getApplicationContext(), "set_color", -1);
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
	}

	public void bindViews() {
		try {
			lockSwitch = (Switch) findViewById(R.id.switches_lock);
			wallLayout = (LinearLayout) findViewById(R.id.ll_setWall);
			zipperLayout = (LinearLayout) findViewById(R.id.ll_setZipper);
			pendentLayout = (LinearLayout) findViewById(R.id.ll_setPendent);
			photoLayout = (LinearLayout) findViewById(R.id.ll_setPhoto);
			dateLayout = (LinearLayout) findViewById(R.id.llDateSet);
			bgPreview = (ImageView) findViewById(R.id.bg1);
			zipperPreview = (ImageView) findViewById(R.id.imgZipperPreview);
			pendentPreview = (ImageView) findViewById(R.id.imgPendentPreview);
			photoPreview = (ImageView) findViewById(R.id.imgPhotoPreview);
			wallLayout.setOnClickListener(this);
			zipperLayout.setOnClickListener(this);
			pendentLayout.setOnClickListener(this);
			photoLayout.setOnClickListener(this);
			dateLayout.setOnClickListener(this);
			lockSwitch.setOnCheckedChangeListener(new LockSwitchListener(this));
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
	}

	final boolean checkOverlayPermission() {
		boolean mReturn = true;
		// Below Android M no runtime grant is needed and the result is true. From M on it is false
		// while the permission is missing. The dialog does not block, so false means the request
		// was offered, not answered.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& !Settings.canDrawOverlays(this)) {
			mReturn = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setMessage(getString(R.string.app_name) + " "
					+ getString(R.string.permission_info_title));
			builder.setNegativeButton("Not Now", new DialogCancelListener(this));
			builder.setPositiveButton("OK", new OverlayPermissionListener(this));
			builder.show();
		}
		return mReturn;
	}

	private void ensureDateTimeStatus() {
		// Same empty-means-unset rule as photo_status, applied to DateTime_status.
		if (PrefsUtils.getString(getApplicationContext(), "DateTime_status", "")
				.equals("")) {
			PrefsUtils.putString(getApplicationContext(), "DateTime_status", "ONN"); // by default DateTime is on
		}
	}

	private void applyPhotoShape() {
		try {
			int set_Shap_PhotoBg = PrefsUtils.getInt(getApplicationContext(),
					"BIT_SHAPE", 0);
			// BIT_SHAPE holds a drawable resource id; 0 means unset, in which case photo_shape_1
			// is stored and shown.
			if (set_Shap_PhotoBg != 0) {
				photoPreview.setImageResource(set_Shap_PhotoBg);
			} else {
				PrefsUtils.putInt(getApplicationContext(), "BIT_SHAPE",
						R.drawable.photo_shape_1);
				photoPreview.setImageResource(R.drawable.photo_shape_1);
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
	}

	public void refreshLockSwitch() {
		try {
			// Copies the ISLOCK flag from PreferenceStore into the switch on every resume.
			if (PreferenceStore.getBoolean("ISLOCK")) {
				lockSwitch.setChecked(true);
			} else {
				lockSwitch.setChecked(false);
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	public void onClick(View v) {

		try {
			// The zipper and pendant rows share one picker dialog, told apart by the codes 1 and
			// 2.
			switch (v.getId()) {
			case R.id.ll_setWall:
				Intent i = new Intent(this, SelectBackgroundOptionActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case R.id.ll_setZipper:
				showImagePicker(1);
				break;
			case R.id.ll_setPendent:
				showImagePicker(2);
				break;
			case R.id.ll_setPhoto:
				Intent ip = new Intent(this, PhotoActivity.class);
				startActivity(ip);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			case R.id.llDateSet:
				Intent id = new Intent(this, DateSetActivity.class);
				startActivity(id);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
	}

	// ch: 1 picks a zipper, 2 picks a pendant
	private void showImagePicker(int ch) {
		try {
			Dialog d = new Dialog(this);
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
					LayoutParams.FLAG_FULLSCREEN);
			d.setContentView(R.layout.dlg_sel_image);
			GridView gv = (GridView) d.findViewById(R.id.lvImage);
			TextView txtTitle = (TextView) d.findViewById(R.id.txtTitle);
			// Any other code leaves the grid without an adapter and the title unchanged.
			if (ch == 1) {
				txtTitle.setText(R.string.Select_Zipper);
				gv.setAdapter(new ImageListAdapter(this, AppConstants.zipperIcons));
			} else if (ch == 2) {
				txtTitle.setText(R.string.Select_Pendant);
				gv.setAdapter(new ImageListAdapter(this, AppConstants.pendantIcons));
			}
			// The listener is given the same code and this dialog instance.
			gv.setOnItemClickListener(new ImagePickerItemClickListener(this,ch,d));
			d.show();
		} catch (Exception e) {
			Log.e(TAG, "" + e);
		}
	}

	@Override
	public void onPause() {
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
		// All five must be non-empty. The icon lists are rebuilt by SplashActivity.onImagesLoaded,
		// so empty lists send control back to the splash screen to fill them again.
		if (AppConstants.pendantIcons.size() != 0 && AppConstants.zipperIcons.size() != 0 && !themeListUrl.equals("") && !appListUrl.equals("") && !hdListUrl.equals("")) {
			try {
				refreshLockSwitch();
				ensureColor();
				refreshZipperPreview();
				refreshPendentPreview();
				ensureFontName();
				applyPhotoShape();
				ensureDateTimeStatus();
			} catch (Exception e) {
				Log.e(TAG, "" + e);
			}
		} else {
			Intent i = new Intent(this, SplashActivity.class);
			// CLEAR_TOP removes activities above an existing SplashActivity in the task, and
			// finish drops this screen so back cannot return to it.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	// //////////// EXIT DIALOG ////////////

	public void showExitDialog() {
		// A new dialog is built on every back press; exitDialog holds the latest one.
		exitDialog = new Dialog(SettingActivity.this, R.style.Dialog_No_Border);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater li = LayoutInflater.from(this);
		View layoutView = li.inflate(R.layout.dialog_exit,
				(ViewGroup) findViewById(R.id.llAdDialog), false);
		adList = (ListView) layoutView.findViewById(R.id.listAdApp);
		// The app list gets an adapter only when AppConstants.appList has been set; otherwise it
		// stays empty.
		if (AppConstants.appList != null) {
			adList.setAdapter(new AdAppListAdapter(this, AppConstants.appList));
		}
		ImageView btnYes = (ImageView) layoutView.findViewById(R.id.cadbtnYes);
		ImageView btnNo = (ImageView) layoutView.findViewById(R.id.cadbtnNo);
		ImageView btnMore = (ImageView) layoutView.findViewById(R.id.cadbtnMore);
		// One listener instance serves all three buttons.
		DialogButtonClickListener dlgClickListener = new DialogButtonClickListener(this);
		btnYes.setOnClickListener(dlgClickListener);
		btnNo.setOnClickListener(dlgClickListener);
		btnMore.setOnClickListener(dlgClickListener);
		adList.setOnItemClickListener(new AdAppItemClickListener(this));
		exitDialog.setContentView(layoutView);
		exitDialog.show();
	}

	final void showConfirmDialog(String url, String title, String description) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
			builder.setTitle(title);
			builder.setMessage(description);
			// The url goes to the Yes listener; No gets a separate dismiss listener.
			builder.setPositiveButton("Yes", new UrlOpenDialogListener(this,url));
			builder.setNegativeButton("No", new DialogDismissListener(this));
			builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the screen directly; leaving goes through the
		// exit dialog.
		showExitDialog();
	}
}
