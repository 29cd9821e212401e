package aqua.fairy.zipper.lock.screen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Shared state and helpers. The static lists live as long as the process and are shared by every
 * screen.
 */
public class AppConstants {
	// Icons of the zippers and pendants, filled by the splash screen
	public static ArrayList<Bitmap> pendantIcons = new ArrayList<>();
	public static ArrayList<Bitmap> zipperIcons = new ArrayList<>();

	// Fonts of the time and date, in the app's assets
	public static final String[] fontNames = {
			"fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSansMono.ttf",
			"fonts/DejaVuSerif.ttf",
			"fonts/DejaVuSerif-Italic.ttf"
	};

	// The developer's apps, from the content server
	public static JSONArray appList = null;

	public static final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Aqua+Fairy";

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the result is null, which reads as unavailable.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// The bitmap as a string (Base64 of its PNG) for the preferences
	public static String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 100 is ignored and the bitmap comes back pixel for
		// pixel.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// DEFAULT inserts line breaks. decodeBitmap uses the same flag, so the two reverse each
		// other.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static Bitmap decodeBitmap(String encoded) {
		// Null or empty means nothing is stored: null comes back and no exception is thrown.
		if (TextUtils.isEmpty(encoded)) {
			return null;
		}
		byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
		// Also null when the bytes are not an image.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
