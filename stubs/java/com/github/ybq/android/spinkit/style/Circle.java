package com.github.ybq.android.spinkit.style;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/**
 * Stand-in for the SpinKit library's spinning circle progress drawable: a plain circle.
 */
public class Circle extends ShapeDrawable {
    /**
     * Static, unlike SpinKit.
     */
    public Circle() {
        super(new OvalShape());
        getPaint().setColor(Color.WHITE);
    }
}
