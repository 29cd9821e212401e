package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;

class HdImageProgressListener implements com.a.a.b.f.b {
    final HdImageAdapter adapter;
    final HdViewHolder holder;

    HdImageProgressListener(HdImageAdapter adapter, HdViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view, int current, int total) {
        holder.progressBar.setProgress(Math.round(100.0f * current / total));
    }

}
