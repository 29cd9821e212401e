/*
 * Base activity that asks for runtime permissions and reports the outcome to subclasses through
 * onPermissionGranted and onPermissionDenied. When every requested permission is already held, the
 * granted callback runs at once with no system prompt. A denied request shows a snackbar with a
 * settings action before the denied callback runs.
 */
package aqua.fairy.zipper.lock.screen.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;

import java.util.ArrayList;
import java.util.List;

public abstract class RuntimePermissionsActivity extends AppCompatActivity {
    /**
     * Request code used for the storage request; subclasses switch on it in onPermissionGranted.
     */
    public static final int PERMISSION_REQUEST_CODE = 200;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Sums the grant results. Granted is 0 and denied is -1, so the total is 0 only when every
        // entry is granted; for example [0, -1] sums to -1. An empty array counts as denied.
        int i = 0;
        for (int r : grantResults) {
            i = i + r;
        }
        if ((grantResults.length > 0) && (i == PackageManager.PERMISSION_GRANTED)) {
            onPermissionGranted(requestCode);
        } else {
            try {
                // The action listener receives this activity. The snackbar text is recoloured
                // white through the design library's snackbar_text view. Any failure here is only
                // printed, so onPermissionDenied still runs.
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), getString(R.string.runtime_permission_msg), Snackbar.LENGTH_LONG)
                        .setAction("SETTING", (new OpenSettingsListener(this))).setActionTextColor(Color.GREEN);
                View sbView = snackbar.getView();
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onPermissionDenied(requestCode);
        }
    }

    /**
     * Works only on the permissions not yet held. If none are missing, it calls
     * onPermissionGranted immediately; otherwise it sums their check results and requests just
     * those.
     */
    public void checkAndRequestPermissions(String[] permissions, int request_code) {
        String[] deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions.length != 0) {
            boolean showRationale = false;
            int result = 0;
            for (String s : deniedPermissions) {
                result += ContextCompat.checkSelfPermission(this, s);
                showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(this, s);
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, deniedPermissions, request_code);
            } else {
                onPermissionGranted(request_code);
            }
        } else {
            onPermissionGranted(request_code);
        }
    }

    /**
     * Keeps the input order and returns only the entries that are not granted; an empty input
     * gives an empty array.
     */
    public String[] getDeniedPermissions(String[] permissions) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permissions[i]) != PackageManager.PERMISSION_GRANTED)
                list.add(permissions[i]);
        return list.toArray(new String[list.size()]);
    }

    public void requestStoragePermissions() {
        checkAndRequestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);
}
