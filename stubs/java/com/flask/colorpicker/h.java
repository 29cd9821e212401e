package com.flask.colorpicker;

/**
 * Stand-in for the colour picker library's OnColorSelectedListener (shrunk name h): hears each
 * colour touched.
 */
public interface h {
    void a(int selectedColor);
}
