package aqua.fairy.zipper.lock.screen.myads;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests to the app's content server.
 */
public class HttpRequestHelper {
	private static final String TAG = "HttpRequestHelper";

	// The body of a GET of url, or an empty string when the request fails
	public String makeHttpRequest(String url, int method) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each give up after 15 seconds.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try {
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				in.close();
				// The body is decoded as UTF-8.
				return out.toString("UTF-8");
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e(TAG, "" + e);
			// Callers cannot tell a failed request from an empty body.
			return "";
		}
	}
}
