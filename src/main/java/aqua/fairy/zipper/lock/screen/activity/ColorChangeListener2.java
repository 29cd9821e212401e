package aqua.fairy.zipper.lock.screen.activity;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorChangeListener2 implements OnColorSelectedListener {
	final DateSetActivity activity;
	ColorChangeListener2(DateSetActivity a) { activity = a;}
	public void onColorSelected(int selectedColor) {}
}
