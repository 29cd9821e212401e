/*
 * Confirm handler for the color picker dialog. It records in preferences that the background is a
 * solid color, stores that color, then shows a short confirmation toast.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class ColorPickedListener implements ColorPickerClickListener {
    final SelectBackgroundOptionActivity activity;

    ColorPickedListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        // Both keys are written through the application context, and selectedColor is the picker's
        // packed int color, stored unchanged.
        PrefsUtils.putBoolean(activity.getApplicationContext(), "is_color_background", true);
        PrefsUtils.putInt(activity.getApplicationContext(), "color_background", selectedColor);
        Toast.makeText(activity.getApplicationContext(),
                activity.getResources().getString(R.string.background_done_msg),
                Toast.LENGTH_SHORT).show();
    }
}
