/*
 * Color-picker selection callback that ignores each live selection; the chosen color is stored
 * only when the dialog is confirmed.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.flask.colorpicker.OnColorSelectedListener;

class ColorChangeListener implements OnColorSelectedListener {
    final SelectBackgroundOptionActivity activity;

    ColorChangeListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }
}
