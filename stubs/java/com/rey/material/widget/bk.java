package com.rey.material.widget;

/**
 * Stand-in for the Material library's Switch.OnCheckedChangeListener (shrunk name bk).
 */
public interface bk {
    void a(Switch view, boolean checked);
}
