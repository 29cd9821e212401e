/*
 * Saves the date and time switch as the DateTime_status preference string, ONN when checked and
 * OFF otherwise, then has the activity reload that status.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.rey.material.widget.Switch;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class DateTimeSwitchListener implements Switch.OnCheckedChangeListener {
    final DateSetActivity activity;
    DateTimeSwitchListener(DateSetActivity a) { activity = a;}
    @Override
    public void onCheckedChanged(Switch view, boolean checked) {
        if (checked) {
            PrefsUtils.putString(activity.getApplicationContext(), "DateTime_status", "ONN");
        } else {
            PrefsUtils.putString(activity.getApplicationContext(), "DateTime_status", "OFF");
        }
        // Runs after either write, on every toggle.
        activity.loadDateTimeStatus();
    }
}
