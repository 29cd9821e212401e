package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the Android support library's alert dialog builder (shrunk name af); hands on to
 * android.app.AlertDialog.Builder.
 */
public class af {
    private final AlertDialog.Builder builder;

    public af(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    // The title
    public af a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    // The message
    public af b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    // The positive button
    public af a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    // The negative button
    public af b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    // Builds the dialog and shows it
    public AlertDialog c() {
        return builder.show();
    }
}
