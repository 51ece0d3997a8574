/*
 * What QuietService asks of the schedule: the window active now, and the end of its run, after
 * which the next quiet period is scheduled.
 */
package util;

import android.content.Context;

import app.prefs.PrefsEditor;
import app.schedule.QuietSchedule;
import app.schedule.QuietWindow;

public final class ScheduleUtils {
    public static QuietWindow activeWindow(Context context, long now) {
        return QuietSchedule.activeWindow(context, now);
    }

    public static void setRunning(Context context, boolean running) {
        new PrefsEditor(context, 3).prefs.edit().putBoolean("running", running).apply();
        if (!running) {
            QuietSchedule.scheduleNext(context, true);
        }
    }
}
