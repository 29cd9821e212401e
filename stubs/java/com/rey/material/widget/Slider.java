package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the Material library's Slider: a drag moves it between the minimum and maximum set
 * in the layout (android:min, android:max), in whole values.
 */
public class Slider extends SeekBar {

    public interface OnPositionChangeListener {
        void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(float value, boolean animation) {
        setProgress(Math.round(value), animation);
    }

    public void setOnPositionChangeListener(final OnPositionChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private int value = getProgress();

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int oldValue = value;
                value = progress;
                listener.onPositionChanged(Slider.this, fromUser, position(oldValue), position(progress), oldValue, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private float position(int value) {
        return (float) (value - getMin()) / (getMax() - getMin());
    }
}
