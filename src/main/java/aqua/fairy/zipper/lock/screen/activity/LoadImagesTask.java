/*
 * Background job that fetches three JSON lists, one after another, from the settings screen's URLs
 * through its shared request helper. Each response counts only when its success field is 1. The
 * theme and HD lists are stored as JSON text in preferences, and the app list goes to a static
 * field, with each app's icon handed to the shared image loader. A failed request or parse skips
 * just that list and moves on to the next.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Activity;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class LoadImagesTask extends AsyncTask<String, String, String> {

    private Activity activity;

    LoadImagesTask(Activity activity) {
        this.activity = activity;
    }


    @Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Runs on the background thread and always returns null, so the post-execute step receives
	 * nothing.
	 */
	protected String loadImages(String... args) {

		String response = SettingActivity.requestHelper.makeHttpRequest(SettingActivity.themeListUrl, 1);
		JSONObject json = null;

		try {
			json = new JSONObject(response);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			// Defaults to 0, so a missing or unparsable response skips the store below.
			int success = 0;
			if (json != null) {
				success = json.getInt("success");
			}
			if (success == 1) {
				JSONArray productObj = json
						.getJSONArray("img_list");
				// Stored as the array's JSON text under IMG_ARRAY_SET.
				PrefsUtils.putString(activity, "IMG_ARRAY_SET", productObj.toString());
			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String responseB = SettingActivity.requestHelper.makeHttpRequest(SettingActivity.hdListUrl, 1);
		JSONObject jsonB = null;
		try {
			jsonB = new JSONObject(responseB);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			int success = 0;
			if (jsonB != null) {
				success = jsonB.getInt("success");
			}
			if (success == 1) {
				JSONArray productObj = jsonB
						.getJSONArray("img_list");
				PrefsUtils.putString(activity, "hd_wallpaper_array", productObj.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

        responseB = SettingActivity.requestHelper.makeHttpRequest(SettingActivity.appListUrl, 1);
        // Reset so that a failed parse here cannot reuse the object built from the HD response.
        jsonB = null;
        try {
            jsonB = new JSONObject(responseB);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            int success = 0;
            if (jsonB != null) {
                success = jsonB.getInt("success");
            }
            if (success == 1) {
                AppConstants.appList = jsonB.getJSONArray("app_list");

                // Preloads the icon of every listed app
                for (int i = 0; i < AppConstants.appList.length(); i++) {
                    JSONObject object = AppConstants.appList.getJSONObject(i);
                    SettingActivity.imageLoader.loadImage(object.getString("icon_url"), new ImageLoadListener(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {

        }

        return null;
	}

	@Override
	protected String doInBackground(String... args) {

		return loadImages(args);
	}

	/**
	 * Empty hook that runs on the main thread with the null result.
	 */
	protected void showResult(String result) {

	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

}
