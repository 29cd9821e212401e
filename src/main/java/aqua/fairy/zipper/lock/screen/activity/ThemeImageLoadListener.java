package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.utils.BitmapSaveTask;

class ThemeImageLoadListener extends com.a.a.b.f.d {
    final SelectThemeBackgroundActivity activity;

    ThemeImageLoadListener(SelectThemeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        new BitmapSaveTask(activity).execute(loadedImage);
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        super.a(imageUri, view, failReason);
        Toast.makeText(activity.getBaseContext(), "Image not found.\nYou need Internet to load this image.", Toast.LENGTH_SHORT).show();
    }

}
