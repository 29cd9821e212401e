package com.github.ybq.android.spinkit.c;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Stand-in for the SpinKit library's spinning progress drawable (shrunk name c.e): a plain circle.
 */
public class e extends ShapeDrawable {
    public e() {
        super(new OvalShape());
        getPaint().setColor(Color.WHITE);
    }
}
