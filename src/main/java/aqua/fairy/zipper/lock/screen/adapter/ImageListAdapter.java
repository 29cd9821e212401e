/*
 * Supplies a list view with bitmaps, one row per bitmap, each shown in the ImageView of
 * dlg_sel_image_row. The list passed in is kept by reference, not copied.
 */
package aqua.fairy.zipper.lock.screen.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import aqua.fairy.zipper.lock.screen.R;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {
    private static final String TAG = "ImageListAdapter_";
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private Activity activity;

    public ImageListAdapter(Activity activity, ArrayList<Bitmap> bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    public int getCount() {
        return this.bitmaps.size();
    }

    /**
     * Returns the position itself, not the bitmap, so callers must index into the bitmap list on
     * their own.
     */
    public Object getItem(int i) {
        return i;
    }

    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused. A failure to set
        // the image still returns the empty row.
        View v = this.activity.getLayoutInflater().inflate(R.layout.dlg_sel_image_row, null, true);
        try {
            ((ImageView) v.findViewById(R.id.imgRow)).setImageBitmap(bitmaps.get(position));
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
        return v;
    }
}
