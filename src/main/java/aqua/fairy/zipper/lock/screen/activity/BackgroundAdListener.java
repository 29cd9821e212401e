/*
 * Ad listener for SelectBackgroundOptionActivity whose load-failed and loaded callbacks are both
 * empty, so ad events cause no reaction here.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.google.android.gms.ads.AdListener;

class BackgroundAdListener extends AdListener {
    final SelectBackgroundOptionActivity activity;

    BackgroundAdListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }
}
