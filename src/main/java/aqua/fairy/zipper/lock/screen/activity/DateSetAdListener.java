/*
 * Ad callbacks for the date settings screen; both load success and failure are received and
 * ignored.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.google.android.gms.ads.AdListener;

class DateSetAdListener extends AdListener {
    final DateSetActivity activity;
    DateSetAdListener(DateSetActivity a) { activity = a;}

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
