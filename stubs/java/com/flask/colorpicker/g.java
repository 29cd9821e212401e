package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's ColorPickerView.WHEEL_TYPE (shrunk name g).
 */
public enum g {
    FLOWER, CIRCLE
}
