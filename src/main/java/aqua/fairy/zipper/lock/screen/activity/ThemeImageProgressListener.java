package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class ThemeImageProgressListener implements com.a.a.b.f.b {
    final ThemeImageAdapter adapter;
    final ThemeViewHolder holder;

    ThemeImageProgressListener(ThemeImageAdapter adapter, ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view, int current, int total) {
        holder.progressBar.setProgress(Math.round(100.0f * current / total));
    }

}
