/*
 * Leaves the splash screen: it starts the settings screen, finishes the splash activity, and swaps
 * in push-left animations, which must follow the start call to take effect.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;

import aqua.fairy.zipper.lock.screen.R;

class SplashNavigator implements Runnable {
	final SplashActivity activity;
	SplashNavigator(SplashActivity sa){activity = sa;}
	@Override
	public void run() {
		Intent intent = new Intent(activity, SettingActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
