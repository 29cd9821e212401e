/*
 * Adds the bar to the given view or its root; the library instead looks up a CoordinatorLayout or
 * the content frame.
 */
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;

/**
 * Stand-in for the Android design library's Snackbar: a bar with a message and an action, shown
 * at the bottom of the given view's screen for its duration.
 */
public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout barView;
    private final Button actionView;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.parent = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        this.duration = duration;
        barView = new LinearLayout(view.getContext());
        barView.setBackgroundColor(Color.DKGRAY);
        TextView textView = new TextView(view.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        barView.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        actionView = new Button(view.getContext());
        actionView.setVisibility(View.GONE);
        barView.addView(actionView);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        actionView.setTextColor(color);
        return this;
    }

    public View getView() {
        return barView;
    }

    public void show() {
        parent.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Every duration except LENGTH_SHORT ends after 2750 ms; the library keeps
        // LENGTH_INDEFINITE showing.
        barView.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : 2750);
    }

    private void dismiss() {
        parent.removeView(barView);
    }
}
