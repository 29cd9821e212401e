package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.view.View;

class ThemeImageLoadingListener extends com.a.a.b.f.d {
    final ThemeImageAdapter adapter;
    final ThemeViewHolder holder;

    ThemeImageLoadingListener(ThemeImageAdapter adapter, ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view) {
        holder.progressBar.setProgress(0);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.progressBar.setVisibility(View.GONE);
    }

}
