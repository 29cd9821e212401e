/*
 * Turns a tap on an advertised-app row in SettingActivity into a Play Store details link built
 * from the row's package text, and passes that link to the activity's confirm dialog along with
 * the row's title.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;

class AdAppItemClickListener implements OnItemClickListener {
   final SettingActivity activity;
    AdAppItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        TextView txtAdAppPackage = (TextView) view.findViewById(R.id.txtAdAppPackage);
        TextView txtAdAppTitle = (TextView) view.findViewById(R.id.txtAdAppTitle);

        // The package name is read from the tapped row's own view, so a row showing x.y gives a
        // URL ending in details?id=x.y.
        String url = "https://play.google.com/store/apps/details?id="
                + txtAdAppPackage.getText().toString();
        activity.showConfirmDialog(url, txtAdAppTitle.getText().toString(),
                "Do you want to redirect to this app?");
    }
}
