package aqua.fairy.zipper.lock.screen.usecase.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import aqua.fairy.zipper.lock.screen.usecase.vic.qutsdV;

/**
 * Starts the lock screen service, with the screen's size, when the screen goes off.
 */
class ScreenOffReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Sizes are in pixels, as the receiving context's resources report them for the current
		// orientation.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Intent lock = new Intent(context, qutsdV.class);
		// The extra keys WIDTH and HEIGHT carry the screen size to the service.
		lock.putExtra("WIDTH", metrics.widthPixels);
		lock.putExtra("HEIGHT", metrics.heightPixels);
		context.startService(lock);
	}
}
