/*
 * Scheduling for the quiet periods: each enabled prayer gets a QuietWindow from the stored
 * coordinates and durations, activeWindow finds the window that holds an instant, scheduleNext
 * sets one alarm for the next window to start, and restoreHeldVolume hands back a volume that a
 * process death left lowered.
 */
package app.schedule;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;

import app.prefs.PrefsEditor;

import com.dallevan.app.AlarmReceiver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Map;

import kotlin.ranges.RangesKt;

import math.MathUtils;

public final class QuietSchedule {
    /** Great-circle distance in kilometres between two points given in degrees. */
    public static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371.0d * Math.asin(Math.min(1.0d, Math.sqrt(h)));
    }

    /** The window of an enabled prayer that holds now, or null; yesterday's late windows count too. */
    public static QuietWindow activeWindow(Context context, long now) {
        LocalDate today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate();
        for (QuietWindow window : windows(context, today.minusDays(1), today)) {
            if (window.stateAt(now) != null) {
                return window;
            }
        }
        return null;
    }

    /**
     * Cancels the quiet alarm and, while "enabled" is on, sets it again for the start of the next
     * window, today or tomorrow; exact where the system allows it.
     */
    public static void scheduleNext(Context context, boolean exact) {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        Intent intent = new Intent(context, AlarmReceiver.class).setAction("com.dallevan.app.action.QUIET");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarms.cancel(pending);
        if (!new PrefsEditor(context, 3).prefs.getBoolean("enabled", true)) {
            return;
        }
        long now = System.currentTimeMillis();
        LocalDate today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate();
        for (QuietWindow window : windows(context, today, today.plusDays(1))) {
            if (window.fadeStart > now) {
                if (exact && (Build.VERSION.SDK_INT < 31 || alarms.canScheduleExactAlarms())) {
                    alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, window.fadeStart, pending);
                } else {
                    alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, window.fadeStart, pending);
                }
                return;
            }
        }
    }

    /**
     * Runs when a process starts, so no QuietService of it runs yet: a holding flag left set means
     * the last period died while the volume was lowered, and its saved volume is handed back.
     */
    public static void restoreHeldVolume(Context context) {
        SharedPreferences prefs = new PrefsEditor(context, 3).prefs;
        if (!prefs.getBoolean("holding", false)) {
            return;
        }
        int savedVolume = prefs.getInt("saved_volume", -1);
        AudioManager audio = context.getSystemService(AudioManager.class);
        if (savedVolume >= 0 && audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, MathUtils.coerceIn(savedVolume, 0, max), 0);
        }
        prefs.edit().putBoolean("holding", false).putBoolean("running", false).apply();
    }

    /**
     * The windows of the enabled prayers on the given days, by fadeStart: the fade down takes
     * fade_down seconds before the prayer time, the quiet hold quiet minutes from it, the fade up
     * fade_up seconds after that. None without stored coordinates.
     */
    public static ArrayList<QuietWindow> windows(Context context, LocalDate... days) {
        PrefsEditor settings = new PrefsEditor(context, 3);
        ArrayList<QuietWindow> windows = new ArrayList<>();
        Double latitude = settings.getDoubleInRange("lat", -90.0d, 90.0d);
        Double longitude = settings.getDoubleInRange("lon", -180.0d, 180.0d);
        if (latitude == null || longitude == null) {
            return windows;
        }
        long fadeDown = RangesKt.coerceIn(settings.prefs.getInt("fade_down", 90), 20, 180) * 1000L;
        long quiet = RangesKt.coerceIn(settings.prefs.getInt("quiet", 6), 3, 30) * 60_000L;
        long fadeUp = RangesKt.coerceIn(settings.prefs.getInt("fade_up", 50), 15, 180) * 1000L;
        for (LocalDate day : days) {
            Map<String, String> times = PrayerTimes.computePrayerTimes(latitude, longitude, day.getYear(), day.getMonthValue(), day.getDayOfMonth());
            for (Map.Entry<String, String> time : times.entrySet()) {
                if (settings.isPrayerEnabled(time.getKey()) && !time.getValue().equals("--:--")) {
                    long start = day.atTime(LocalTime.parse(time.getValue())).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    windows.add(new QuietWindow(time.getKey(), start - fadeDown, start, start + quiet, start + quiet + fadeUp));
                }
            }
        }
        windows.sort(new ItemOrderComparator(0));
        return windows;
    }
}
