/*
 * Adapts a JSONArray of app objects, each read for "app_name", "package_name" and "icon_url", to
 * list rows. Rows reuse recycled views. Icons are fetched by the shared ImageLoader with the cache
 * options held here.
 */
package aqua.fairy.zipper.lock.screen.myads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rows of the exit dialog's list of the developer's apps.
 */
public class AdAppListAdapter extends BaseAdapter {
	private final Activity activity;
	private final JSONArray apps;
	/**
	 * One options object for all rows; with memory and disk caching, rows that scroll back into
	 * view need not fetch their icon again.
	 */
	private final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	public AdAppListAdapter(Activity activity, JSONArray apps) {
		this.activity = activity;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.length();
	}

	@Override
	public Object getItem(int position) {
		// optJSONObject gives null when the position is out of range or the element is not an
		// object.
		return apps.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new row is inflated only when the list has no recycled view to reuse.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.row_ad_app, parent, false);
		}
		try {
			JSONObject app = apps.getJSONObject(position);
			((TextView) view.findViewById(R.id.txtAdAppTitle)).setText(app.getString("app_name"));
			((TextView) view.findViewById(R.id.txtAdAppPackage)).setText(app.getString("package_name"));
			ImageView logo = (ImageView) view.findViewById(R.id.imgAdAppLogo);
			// Uses the ImageLoader singleton, which needs the init call that
			// AbsListViewBaseActivity.onCreate makes.
			ImageLoader.getInstance().displayImage(app.getString("icon_url"), logo, options);
		} catch (JSONException e) {
			// A missing key throws; the error is logged and the row is still returned.
			e.printStackTrace();
		}
		return view;
	}
}
