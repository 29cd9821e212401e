/*
 * Robolectric tests for the date and time settings screen. Each test builds the activity afresh,
 * drives its switch, font dialog or colour picker through clicks, then checks what PrefsUtils
 * stored and what the views show. Dialogs are found through Robolectric's record of the latest one
 * shown, so each lookup must follow the click that opens it.
 */
package aqua.fairy.zipper.lock.screen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import com.rey.material.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateSetActivityTest {
    private Application app;
    private DateSetActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its views exist and are
        // bound to whatever is stored.
        activity = Robolectric.buildActivity(DateSetActivity.class).setup().get();
    }

    @Test
    public void theSwitchStoresDateTimeStatus() {
        Switch dateTime = activity.findViewById(R.id.switchDateTime);
        // With nothing stored the switch starts checked; each click flips it and stores OFF or ONN
        // under DateTime_status.
        assertTrue(dateTime.isChecked());
        dateTime.performClick();
        assertEquals("OFF", PrefsUtils.getString(app, "DateTime_status", ""));
        assertFalse(dateTime.isChecked());
        dateTime.performClick();
        assertEquals("ONN", PrefsUtils.getString(app, "DateTime_status", ""));
    }

    @Test
    public void theFontDialogListsEveryFontAndATapStoresIt() {
        activity.findViewById(R.id.llDateTimeFont).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView fonts = dialog.findViewById(R.id.lvFont);
        // One row for each entry of AppConstants.fontNames.
        assertEquals(AppConstants.fontNames.length, fonts.getAdapter().getCount());
        // Clicking the row at position 2 stores that font's name and closes the dialog.
        fonts.performItemClick(fonts.getAdapter().getView(2, null, fonts), 2, 2);
        assertEquals(AppConstants.fontNames[2], PrefsUtils.getString(app, "fontName", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theColourPickersOkStoresTheColourAndRecoloursTheSwatch() {
        activity.findViewById(R.id.ll_SetColor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<View> swatches = new ArrayList<>();
        collectSwatches(picker.getWindow().getDecorView(), swatches);
        // The initial colour, then 12 hues round the wheel: the fifth is green
        assertEquals(13, swatches.size());
        swatches.get(5).performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the OK click posted before the stored value and the swatch are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Color.GREEN, PrefsUtils.getInt(app, "set_color", 0));
        ColorDrawable swatch = (ColorDrawable) activity.findViewById(R.id.img_SelColor).getBackground();
        assertEquals(Color.GREEN, swatch.getColor());
    }

    /**
     * Walks the view tree depth first and gathers each view whose background is a
     * GradientDrawable, which tells the picker's swatches apart from other views; the list follows
     * child order.
     */
    private static void collectSwatches(View view, List<View> swatches) {
        if (view.getBackground() instanceof GradientDrawable) {
            swatches.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSwatches(((ViewGroup) view).getChildAt(i), swatches);
            }
        }
    }
}
