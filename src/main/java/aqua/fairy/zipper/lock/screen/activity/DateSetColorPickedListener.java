/*
 * Handles the color picker's confirm button: it saves the chosen color under the set_color
 * preference, then asks the date settings screen to refresh its color preview.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.flask.colorpicker.builder.ColorPickerClickListener;

class DateSetColorPickedListener implements ColorPickerClickListener {
	final DateSetActivity activity;
	DateSetColorPickedListener(DateSetActivity a) {activity = a;}
	public void onClick(DialogInterface dialog, int selectedColor,
			Integer[] allColors) {
		PrefsUtils.putInt(activity.getApplicationContext(), "set_color", selectedColor);
		activity.updateColorPreview();
	}
}
