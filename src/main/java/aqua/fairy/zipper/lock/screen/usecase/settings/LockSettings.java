package aqua.fairy.zipper.lock.screen.usecase.settings;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * The device's own lock settings.
 */
public class LockSettings {
	private final KeyguardManager keyguardManager;

	private LockSettings(Context context) {
		keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
	}

	public static LockSettings getInstance(Context context) {
		// Builds a new instance on every call; nothing is cached.
		return new LockSettings(context);
	}

	// Whether the device's own lock (PIN, pattern, password) is secure
	public boolean isSecure() {
		// True only when the system keyguard asks for a PIN, pattern or password, or the SIM is
		// locked.
		return keyguardManager.isKeyguardSecure();
	}
}
