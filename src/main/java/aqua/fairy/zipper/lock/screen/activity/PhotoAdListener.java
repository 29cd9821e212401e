/*
 * Ad callbacks for the photo screen; both load success and failure are received and ignored.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.google.android.gms.ads.AdListener;

class PhotoAdListener extends AdListener {
	final PhotoActivity activity;
	PhotoAdListener(PhotoActivity pa) { activity = pa;}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
	}
}
