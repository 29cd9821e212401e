/*
 * Loading listener for a full theme wallpaper chosen in SelectThemeBackgroundActivity. A loaded
 * bitmap goes to a new BitmapSaveTask, and a failed load only shows a toast pointing to internet
 * access.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.utils.BitmapSaveTask;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThemeImageSaveListener extends SimpleImageLoadingListener {
    final SelectThemeBackgroundActivity activity;

    ThemeImageSaveListener(SelectThemeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A new task is created for each load because an AsyncTask instance can execute only once.
        new BitmapSaveTask(activity).execute(loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        Toast.makeText(activity.getBaseContext(), "Image not found.\nYou need Internet to load this image.", Toast.LENGTH_SHORT).show();
    }

}
