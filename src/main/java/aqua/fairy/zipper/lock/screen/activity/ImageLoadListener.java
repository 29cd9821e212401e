package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.view.View;

class ImageLoadListener extends com.a.a.b.f.d {
    final LoadImagesTask task;

    ImageLoadListener(LoadImagesTask t) {
        task = t;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
    }
}
