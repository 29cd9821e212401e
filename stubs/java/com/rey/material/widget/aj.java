package com.rey.material.widget;

/**
 * Stand-in for the Material library's Slider.OnPositionChangeListener (shrunk name aj).
 */
public interface aj {
    void a(Slider view, boolean fromUser, float oldPosition, float newPosition, int oldValue, int newValue);
}
