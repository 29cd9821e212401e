/*
 * Downloads a wallpaper list as JSON in the background, keeps only its img_list array as a string,
 * then stores it in preferences and opens the matching gallery screen. The mode given to the
 * constructor picks both the source URL and the target: 1 means the theme list, and any other
 * value means the HD list. A progress dialog is shown before the request and dismissed after the
 * result on both paths.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.myads.HttpRequestHelper;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task for downloading the JSON data structure which including details for
 * all available online wallpapers.
 */
class ImageListFetchTask extends AsyncTask<Void, Void, String> {

    private String imageListUrl;
    HttpRequestHelper requestHelper = new HttpRequestHelper();
    final SelectBackgroundOptionActivity activity;
    private int mode;

    public ImageListFetchTask(SelectBackgroundOptionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        // Prepare URL for future use
        if (mode == 1) {
            imageListUrl = SettingActivity.theihjzbldfskj();
        }
        else {
            imageListUrl = SettingActivity.hdwohbcuabvil();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialog();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Get data from API server
        String response = requestHelper.makeHttpRequest(imageListUrl, 1);
        // Convert response to required format
        JSONObject responseJson = null;
        try {
            // A malformed response leaves responseJson null, and the next block then returns null.
            responseJson = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        int success = 0;
        try {
            if (responseJson != null)
                success = responseJson.getInt("success");
            // Only success equal to 1 yields a result; a missing img_list throws and also ends in
            // null.
            if (success == 1) {
                return responseJson.getJSONArray("img_list").toString();
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }


        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // On success the list is cached under a key for its mode, so the next tap on that option
        // opens the screen without downloading.
        if (s != null) {
            if (mode == 1) {
                // Store this data here to use in future
                PrefsUtils.putString(activity, "IMG_ARRAY_SET", s);
                // Start theme background activity from here
                Intent intent = new Intent(activity, SelectThemeBackgroundActivity.class);
                activity.startActivity(intent);
            }
            else {
                PrefsUtils.putString(activity, "hd_wallpaper_array", s);
                Intent intent = new Intent(activity, SelectHdBackgroundActivity.class);
                activity.startActivity(intent);
            }
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        } else {

            Toast.makeText(activity, "Slow internet connection! Try again later", Toast.LENGTH_SHORT)
                    .show();
        }
        // The dialog is dismissed on both paths, so activity.progressDialog must be non-null by
        // this point.
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }
}
