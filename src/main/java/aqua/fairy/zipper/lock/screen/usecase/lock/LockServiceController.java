package aqua.fairy.zipper.lock.screen.usecase.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import aqua.fairy.zipper.lock.screen.usecase.vic.qutsdV;

/**
 * Arms and disarms the lock: while armed, the lock screen service starts each time the screen goes off.
 */
public class LockServiceController {
	/**
	 * The cached controller. It is replaced when a different application context asks for it.
	 */
	private static LockServiceController instance;
	private final Context context;
	private ScreenOffReceiver receiver;

	private LockServiceController(Context context) {
		this.context = context.getApplicationContext();
	}

	// The application's one controller
	public static synchronized LockServiceController getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new LockServiceController(context);
		}
		return instance;
	}

	public void start() {
		// The null check makes a second start a no-op, so no second receiver is registered.
		if (receiver == null) {
			receiver = new ScreenOffReceiver();
			// Screen-off broadcasts reach only receivers registered in code. This one stays
			// registered while the lock is armed.
			context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		}
	}

	public void stop() {
		if (receiver != null) {
			// unregisterReceiver throws for a receiver that is not registered. Clearing the field
			// afterwards lets stop run again.
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		// The service is stopped even when no receiver was registered, so stop also ends a lock
		// that is already showing.
		context.stopService(new Intent(context, qutsdV.class));
	}
}
