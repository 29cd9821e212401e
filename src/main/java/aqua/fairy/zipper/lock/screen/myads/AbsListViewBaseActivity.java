package aqua.fairy.zipper.lock.screen.myads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the screens that show a grid of images from the image loader.
 */
public abstract class AbsListViewBaseActivity extends AppCompatActivity {
	public AbsListView listView;
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The image loader is one shared instance. It is set up here, so subclasses can display
		// images after calling super.onCreate.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}
}
