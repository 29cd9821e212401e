/*
 * Static access to the lock's boolean settings through PrefsUtils. init must run first; it keeps
 * the application context. Missing keys read as false.
 */
package aqua.fairy.zipper.lock.screen.usecase.prefs;

import android.content.Context;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

/**
 * The lock's settings, on the app's preferences.
 */
public class PreferenceStore {
	private static Context context;

	public static void init(Context c) {
		context = c.getApplicationContext();
	}

	public static boolean getBoolean(String key) {
		return PrefsUtils.getBoolean(context, key, false);
	}

	public static void put(String key, boolean value) {
		PrefsUtils.putBoolean(context, key, value);
	}
}
