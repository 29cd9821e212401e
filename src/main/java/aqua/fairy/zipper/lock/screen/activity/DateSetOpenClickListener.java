package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class DateSetOpenClickListener implements View.OnClickListener {
    final DateSetActivity activity;
    DateSetOpenClickListener(DateSetActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.showFontDialog();
    }
}
