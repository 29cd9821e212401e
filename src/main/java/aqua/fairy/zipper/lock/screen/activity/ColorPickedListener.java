package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class ColorPickedListener implements com.flask.colorpicker.a.a {
    final SelectBackgroundOptionActivity activity;

    ColorPickedListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        PrefsUtils.putBoolean(activity.getApplicationContext(), "is_color_background", true);
        PrefsUtils.putInt(activity.getApplicationContext(), "color_background", selectedColor);
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(R.string.background_done_msg),
                Toast.LENGTH_SHORT).show();
    }
}
