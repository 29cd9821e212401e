/*
 * Dialog button handler for SelectBackgroundOptionActivity with an empty body, for buttons that
 * need nothing beyond the dialog's default handling.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.content.DialogInterface;

class DialogNoopListener implements DialogInterface.OnClickListener {
    final SelectBackgroundOptionActivity activity;

    DialogNoopListener(SelectBackgroundOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
