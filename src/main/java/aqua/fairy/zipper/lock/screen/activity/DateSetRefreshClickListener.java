package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class DateSetRefreshClickListener implements View.OnClickListener {
    final DateSetActivity activity;
    DateSetRefreshClickListener(DateSetActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.showColorPicker();
    }
}
