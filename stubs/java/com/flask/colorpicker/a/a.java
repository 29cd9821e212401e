package com.flask.colorpicker.a;

import android.content.DialogInterface;

/**
 * Stand-in for the colour picker library's ColorPickerClickListener (shrunk name a.a): the OK button.
 */
public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
