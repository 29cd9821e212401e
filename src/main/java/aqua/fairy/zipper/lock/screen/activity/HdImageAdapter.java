/*
 * Grid adapter that shows one square cell for each entry of the static
 * SelectHdBackgroundActivity.wallpaperArray and loads each entry's img_url through the activity's
 * image loader. Each cell's views are cached in an HdViewHolder kept as the view tag. Every load
 * gets new HdImageLoadingListener and HdImageProgressListener instances bound to that holder, and
 * these show, fill and hide its progress bar. The array must be set before the grid asks for the
 * count.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import aqua.fairy.zipper.lock.screen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Adapter class for displaying HD wallpapers in grid-view.
 */

public class HdImageAdapter extends BaseAdapter {

    final SelectHdBackgroundActivity activity;
    /**
     * currentJson and imageUrl are shared by all getView calls; after a JSONException they keep
     * the values from the previous position.
     */
    JSONObject currentJson = null;
    String imageUrl;

    public HdImageAdapter(SelectHdBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes straight from the static JSON array, so the rows follow whatever list
        // the activity last set.
        return SelectHdBackgroundActivity.wallpaperArray.length();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed as objects; callers work from the position, which also serves as
        // the id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HdViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.row_hd_bg_item, parent, false);
            holder = new HdViewHolder(this);
            assert view != null;
            holder.imageView = (ImageView) view.findViewById(R.id.imgRowHDwalls);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressRowHD);
            holder.frameLayout = (FrameLayout) view.findViewById(R.id.fmFrames);
            view.setTag(holder);
        } else {
            holder = (HdViewHolder) view.getTag();
        }

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager window = (WindowManager) activity.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = window.getDefaultDisplay();
        display.getMetrics(metrics);

        // Copies the frame's layout width into its height, so a cell with a fixed width of 180 px
        // also becomes 180 px tall.
        holder.frameLayout.getLayoutParams().height = holder.frameLayout.getLayoutParams().width;

        try {
            currentJson = SelectHdBackgroundActivity.wallpaperArray.getJSONObject(position);
            imageUrl = currentJson.getString("img_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        activity.imageLoader.displayImage(imageUrl, holder.imageView, activity.displayOptions,
                new HdImageLoadingListener(this, holder),
                new HdImageProgressListener(this, holder));

        return view;
    }


}
