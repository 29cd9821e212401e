/*
 * Lists font asset paths as rows that preview each font by showing the current time and date in
 * it, instead of the font's name. Each row builds its own typeface and formatters when it is
 * drawn.
 */
package aqua.fairy.zipper.lock.screen.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NameListAdapter extends ArrayAdapter<String> {
    private final Activity activity;
    private final String[] fontPaths;
    private static final String TAG = "NameListAdapter_";

    public NameListAdapter(Activity context, String[] fontPaths) {
        super(context, R.layout.dlg_sel_font_row, fontPaths);
        this.activity = context;
        this.fontPaths = fontPaths;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.dlg_sel_font_row, null, true);
        try {
            TextView txtTitle = (TextView) rowView.findViewById(R.id.txtNameRow);
            // The entry is used directly as an asset path. If the font cannot be loaded, the error
            // is logged and the row is returned with its layout's default text and typeface.
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), fontPaths[position]);
            Calendar c = Calendar.getInstance();
            // "hh" is a 12-hour clock without an AM/PM marker, so 14:05 shows as "02:05". Both
            // formatters use the default locale.
            SimpleDateFormat df = new SimpleDateFormat("hh:mm");
            SimpleDateFormat dfDate = new SimpleDateFormat("EEEE, MMMM d");
            // The clock is read each time a row is built, so rows drawn at different moments may
            // show different times.
            txtTitle.setText(df.format(c.getTime()) + "\n" + dfDate.format(c.getTime()));
            txtTitle.setTypeface(typeFace);
        } catch (Exception e) {
            Log.e(TAG, "  " + e.toString());
        }
        return rowView;
    }
}
