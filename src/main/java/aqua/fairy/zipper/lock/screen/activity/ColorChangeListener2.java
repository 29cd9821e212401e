package aqua.fairy.zipper.lock.screen.activity;

class ColorChangeListener2 implements com.flask.colorpicker.h {
	final DateSetActivity activity;
	ColorChangeListener2(DateSetActivity a) { activity = a;}
	public void a(int selectedColor) {}
}
