package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's OnColorSelectedListener: hears each
 * colour touched.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
