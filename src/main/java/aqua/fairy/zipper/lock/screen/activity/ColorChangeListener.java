package aqua.fairy.zipper.lock.screen.activity;

class ColorChangeListener implements com.flask.colorpicker.h {
    final SelectBackgroundOptionActivity activity;

    ColorChangeListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int selectedColor) {
    }
}
