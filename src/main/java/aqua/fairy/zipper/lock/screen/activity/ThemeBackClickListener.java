/*
 * Click handler that makes a view in SelectThemeBackgroundActivity act like the Back key by
 * calling the activity's onBackPressed.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ThemeBackClickListener implements OnClickListener {
    final SelectThemeBackgroundActivity activity;

    ThemeBackClickListener(SelectThemeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
