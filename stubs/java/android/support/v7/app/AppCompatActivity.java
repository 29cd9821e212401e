package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the Android support library's AppCompatActivity: the app uses nothing of AppCompat
 * but Activity's own methods.
 */
public class AppCompatActivity extends Activity {
}
