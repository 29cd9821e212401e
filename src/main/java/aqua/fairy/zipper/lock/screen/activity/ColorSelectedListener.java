package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class ColorSelectedListener implements com.flask.colorpicker.a.a {
	final DateSetActivity activity;
	ColorSelectedListener(DateSetActivity a) {activity = a;}
	public void a(DialogInterface dialog, int selectedColor,
			Integer[] allColors) {
		PrefsUtils.putInt(activity.getApplicationContext(), "set_color", selectedColor);
		activity.updateColorPreview();
	}
}
