/*
 * Receives live color selections from the color picker on the date settings screen and takes no
 * action on them.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.flask.colorpicker.OnColorSelectedListener;

class DateSetColorChangeListener implements OnColorSelectedListener {
	final DateSetActivity activity;
	DateSetColorChangeListener(DateSetActivity a) { activity = a;}
	public void onColorSelected(int selectedColor) {}
}
