/*
 * Robolectric tests for the schedule: the alarm set at app start, after boot and after switching
 * off, the bounds of each QuietWindow, and the computed prayer times. setUp stores one pair of
 * coordinates that every test uses. nextWindow repeats the search scheduleNext makes, so alarm
 * times can be compared with it. Tests that change the default time zone get it back in tearDown.
 */
package com.dallevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.schedule.PrayerTimes;
import app.schedule.QuietSchedule;
import app.schedule.QuietWindow;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("dallevan", Context.MODE_PRIVATE);
        prefs.edit().putString("lat", "41.0186").putString("lon", "28.9397").apply();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * The first window of today or tomorrow whose fade starts after now, matching the loop in
     * scheduleNext.
     */
    private QuietWindow nextWindow() {
        LocalDate today = LocalDate.now();
        for (QuietWindow window : QuietSchedule.windows(app, today, today.plusDays(1))) {
            if (window.fadeStart > System.currentTimeMillis()) {
                return window;
            }
        }
        return null;
    }

    @Test
    public void appStartSetsAnAlarmForTheNextWindow() {
        ((OnceApp) app).onCreate();
        // Application start is expected to set the alarm for the next window's fade start.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(nextWindow().fadeStart, alarm.getTriggerAtMs());
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("com.dallevan.app.action.QUIET", intent.getAction());
        // The alarm targets AlarmReceiver with the QUIET action, the same intent scheduleNext
        // cancels and sets.
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void switchedOffOrWithoutCoordinatesNothingIsScheduled() {
        ((OnceApp) app).onCreate();
        // scheduleNext always cancels first, so the alarm set by onCreate is gone once "enabled"
        // is false. Without "lat", windows is empty, so no alarm is set again.
        prefs.edit().putBoolean("enabled", false).apply();
        QuietSchedule.scheduleNext(app, true);
        assertNull(alarms.getNextScheduledAlarm());
        prefs.edit().putBoolean("enabled", true).remove("lat").apply();
        QuietSchedule.scheduleNext(app, true);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void bootReschedulesUnlessTheBootBoxWasCleared() {
        // BootReceiver reschedules only while the "boot" flag is on.
        prefs.edit().putBoolean("boot", false).apply();
        new BootReceiver().onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        assertNull(alarms.getNextScheduledAlarm());
        prefs.edit().putBoolean("boot", true).apply();
        new BootReceiver().onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        assertEquals(nextWindow().fadeStart, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void windowsSpanTheStoredFadesAndQuietAroundEachEnabledPrayer() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        // fade_up 500 is clamped to 180 s, while 100 s and 4 min are in range. Switching off asr
        // leaves four windows.
        prefs.edit().putInt("fade_down", 100).putInt("quiet", 4).putInt("fade_up", 500).putBoolean("prayer_asr", false).apply();
        LocalDate day = LocalDate.of(2024, 6, 21);
        List<QuietWindow> windows = QuietSchedule.windows(app, day);
        assertEquals(4, windows.size());
        QuietWindow fajr = windows.get(0);
        assertEquals("fajr", fajr.prayer);
        // 03:24 is the fajr time asserted for this place and date in the next test.
        long start = day.atTime(LocalTime.parse("03:24")).atZone(ZoneId.of("Europe/Istanbul")).toInstant().toEpochMilli();
        assertEquals(start - 100_000, fajr.fadeStart);
        assertEquals(start, fajr.quietStart);
        assertEquals(start + 240_000, fajr.quietEnd);
        // quietEnd plus the clamped 180,000 ms fade up.
        assertEquals(start + 240_000 + 180_000, fajr.fadeEnd);
        assertEquals(List.of("fajr", "dhuhr", "maghrib", "isha"), windows.stream().map(w -> w.prayer).toList());

        // Each phase includes its start instant, and fadeEnd already lies outside the window.
        assertEquals("down", fajr.stateAt(fajr.fadeStart));
        assertEquals("quiet", fajr.stateAt(start));
        assertEquals("up", fajr.stateAt(fajr.quietEnd));
        assertNull(fajr.stateAt(fajr.fadeEnd));
        assertEquals(fajr, QuietSchedule.activeWindow(app, start));
        // At fadeEnd no window of that day or the day before holds, so there is no active window.
        assertNull(QuietSchedule.activeWindow(app, fajr.fadeEnd));
    }

    @Test
    public void prayerTimesForAKnownPlaceAndAPolarDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        // Keys come out in the day's order, fajr to isha.
        assertEquals("{fajr=03:24, dhuhr=13:11, asr=17:11, maghrib=20:47, isha=22:38}",
                PrayerTimes.computePrayerTimes(41.0186, 28.9397, 2024, 6, 21).toString());
        assertEquals("{fajr=06:50, dhuhr=13:18, asr=15:45, maghrib=18:07, isha=19:32}",
                PrayerTimes.computePrayerTimes(41.0186, 28.9397, 2024, 1, 15).toString());
        // Tromsø at midsummer: the sun never sets, so the events that need it are missing.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Oslo"));
        // Events the sun never reaches read "--:--", and windows skips those prayers.
        assertEquals("{fajr=--:--, dhuhr=12:51, asr=18:02, maghrib=--:--, isha=--:--}",
                PrayerTimes.computePrayerTimes(69.6492, 18.9553, 2024, 6, 21).toString());
    }
}
