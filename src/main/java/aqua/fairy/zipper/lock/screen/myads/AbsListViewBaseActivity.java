package aqua.fairy.zipper.lock.screen.myads;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.AbsListView;

import com.a.a.b.g_2;

/**
 * Base of the screens that show a grid of images from the image loader.
 */
public abstract class AbsListViewBaseActivity extends AppCompatActivity {
	public AbsListView listView;
	public g_2 imageLoader = g_2.a();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader.init(this);
	}
}
