package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.View.OnClickListener;

class BackgroundClickListener implements OnClickListener {
    final SelectBackgroundOptionActivity activity;

    BackgroundClickListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showColorPicker();
    }
}
