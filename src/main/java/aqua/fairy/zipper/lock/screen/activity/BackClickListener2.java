package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final CropImageActivity activity;
    BackClickListener2(CropImageActivity a) { activity = a;}
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
