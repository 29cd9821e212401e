/*
 * Handles a tap in the font list dialog: the tapped position indexes the font names table, that
 * name is saved as the fontName preference, and the dialog is closed.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class FontPickerItemClickListener implements AdapterView.OnItemClickListener {
	final DateSetActivity activity;
	final Dialog dialog;
	FontPickerItemClickListener(DateSetActivity a, Dialog d) {
		activity = a;
		dialog = d;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PrefsUtils.putString(activity.getApplicationContext(), "fontName", AppConstants.fontNames[position]);
		dialog.dismiss();
	}
}
