/*
 * Grid adapter that shows one cell for each entry of the static
 * SelectThemeBackgroundActivity.imageList and loads each entry's img_url through the activity's
 * image loader. Cell views are cached in a ThemeViewHolder kept as the view tag. Each load gets
 * new ThemeImageLoadingListener and ThemeImageProgressListener instances bound to that holder. The
 * list must be set before the grid asks for the count.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import aqua.fairy.zipper.lock.screen.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Adapter class for displaying theme wallpapers in grid-view.
 */

public class ThemeImageAdapter extends BaseAdapter {

    final SelectThemeBackgroundActivity activity;
    /**
     * currentJson and imageUrl are shared by all getView calls; after a JSONException they keep
     * the values from the previous position.
     */
    JSONObject currentJson = null;
    String imageUrl;

    public ThemeImageAdapter(SelectThemeBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return SelectThemeBackgroundActivity.imageList.length();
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
        ThemeViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder from its tag.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.row_theme_bg_item, parent, false);
            holder = new ThemeViewHolder(this);
            assert view != null;
            holder.imageView = (ImageView) view.findViewById(R.id.image);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress);
            view.setTag(holder);
        } else {
            holder = (ThemeViewHolder) view.getTag();
        }

        //Get image url from Json object inside array
        try {
            currentJson = SelectThemeBackgroundActivity.imageList.getJSONObject(position);
            imageUrl = currentJson.getString("img_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fresh listeners are bound to this holder on every call, so a recycled cell's progress
        // bar follows the newest load.
        activity.imageLoader.displayImage(imageUrl, holder.imageView, activity.displayOptions,
                new ThemeImageLoadingListener(this, holder),
                new ThemeImageProgressListener(this, holder));

        return view;
    }

}
