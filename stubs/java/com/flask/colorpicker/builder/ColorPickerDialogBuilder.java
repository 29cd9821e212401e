/*
 * Lays plain round swatches five to a row in an AlertDialog instead of drawing the library's
 * colour wheel and sliders. With the default density of 10, it shows the initial colour followed
 * by ten hues 36 degrees apart. That first swatch starts ringed.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the colour picker library's ColorPickerDialogBuilder: a dialog
 * that offers the initial colour and as many hues as the density, spread round the colour wheel;
 * a tap picks one and OK hands it over.
 */
public class ColorPickerDialogBuilder {
    private static final int PER_ROW = 5;

    private final Context context;
    private String title;
    private int selectedColor;
    private int density = 10;
    private OnColorSelectedListener colorListener;
    private String okText;
    private ColorPickerClickListener okListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;
    private final List<View> swatches = new ArrayList<>();

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        this.selectedColor = color;
        return this;
    }

    // The wheel's type: every type offers the same swatches here
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.colorListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        this.okText = text;
        this.okListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public AlertDialog build() {
        List<Integer> colors = new ArrayList<>();
        colors.add(selectedColor);
        for (int i = 0; i < density; i++) {
            colors.add(Color.HSVToColor(new float[]{360f * i / density, 1f, 1f}));
        }
        LinearLayout wheel = new LinearLayout(context);
        wheel.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < colors.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                wheel.addView(row);
            }
            final int color = colors.get(i);
            View swatch = new View(context);
            swatch.setBackground(swatchDrawable(color, i == 0));
            swatch.setOnClickListener(v -> select(v, color));
            swatches.add(swatch);
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setPositiveButton(okText, (dialog, which) ->
                        okListener.onClick(dialog, selectedColor, new Integer[]{selectedColor}))
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }

    private void select(View swatch, int color) {
        selectedColor = color;
        for (View v : swatches) {
            ((GradientDrawable) v.getBackground()).setStroke(v == swatch ? 4 : 0, Color.BLACK);
        }
        if (colorListener != null) {
            colorListener.onColorSelected(color);
        }
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setStroke(selected ? 4 : 0, Color.BLACK);
        return drawable;
    }
}
