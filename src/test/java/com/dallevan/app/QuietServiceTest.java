/*
 * Robolectric tests for QuietService's volume handling, with music starting at 10. setUp stores
 * latitude 0 and leaves only dhuhr enabled, so each day has a single window: 180 s fade down, 3
 * min quiet, 180 s fade up. placeDhuhrAt shifts the stored longitude so that window sits at a
 * chosen instant. startFromAlarm delivers the QUIET broadcast through AlarmReceiver and runs the
 * service it started. Assertions read the stream volume, the holding and saved_volume preferences,
 * and MediaBridge.paused.
 */
package com.dallevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.widget.TextView;


import app.schedule.QuietSchedule;
import app.schedule.QuietWindow;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class QuietServiceTest {
    private Application app;
    private AudioManager audio;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        prefs = app.getSharedPreferences("dallevan", Context.MODE_PRIVATE);
        prefs.edit().putString("lat", "0.0").putInt("fade_down", 180).putInt("quiet", 3).putInt("fade_up", 180)
                .putBoolean("prayer_fajr", false).putBoolean("prayer_asr", false)
                .putBoolean("prayer_maghrib", false).putBoolean("prayer_isha", false).apply();
    }

    /** Moves the stored longitude until today's dhuhr falls at the given instant, within a minute (times are whole minutes). */
    private void placeDhuhrAt(long instant) {
        // Starting at longitude 0 with latitude 0, dhuhr lands near noon UTC.
        double lon = 0;
        // Four passes suffice because each pass moves dhuhr by nearly the whole error.
        for (int i = 0; i < 4; i++) {
            prefs.edit().putString("lon", String.valueOf(lon)).apply();
            for (QuietWindow window : QuietSchedule.windows(app, Instant.ofEpochMilli(instant).atZone(ZoneOffset.UTC).toLocalDate())) {
                // The Earth turns one degree in 240,000 ms (24 h / 360). Dhuhr at 12:10 against a
                // 12:00 target is 600,000 ms late, which moves longitude 2.5° east and brings
                // local noon earlier. Only the dhuhr window is enabled, so this loop sees one
                // window.
                lon = Math.max(-180, Math.min(180, lon + (window.quietStart - instant) / 240_000.0));
            }
        }
        // Stores the adjustment made in the last pass, which the loop itself has not yet written.
        prefs.edit().putString("lon", String.valueOf(lon)).apply();
    }

    private ServiceController<QuietService> startFromAlarm() {
        // The receiver is expected to start QuietService with the same action, which the shadow
        // application records.
        new AlarmReceiver().onReceive(app, new Intent("com.dallevan.app.action.QUIET"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.dallevan.app.action.QUIET", started.getAction());
        // Building from the recorded intent runs the service exactly as the alarm would have
        // started it.
        return Robolectric.buildService(QuietService.class, started).create().startCommand(0, 1);
    }

    private int volume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void quietPeriodHoldsAtZeroPausesMediaThenRestores() {
        MediaSession session = new MediaSession(app, "player");
        MediaController controller = session.getController();
        // A playing session registered with the shadow MediaSessionManager gives the service
        // something to pause.
        shadowOf(controller).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 0, 1f).build());
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        // Dhuhr 90 s ago puts now inside the 3-minute quiet hold.
        placeDhuhrAt(System.currentTimeMillis() - 90_000);

        ServiceController<QuietService> service = startFromAlarm();
        assertEquals(0, volume());
        assertTrue(MediaBridge.paused.contains(controller.getSessionToken()));
        assertTrue(prefs.getBoolean("holding", false));
        // The volume before the period is kept so it can be handed back later.
        assertEquals(10, prefs.getInt("saved_volume", -1));

        // The schedule no longer owns this moment: the next tick hands the volume back and stops.
        prefs.edit().putBoolean("prayer_dhuhr", false).apply();
        // 400 ms is enough for the service's next tick to run, given this outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(10, volume());
        assertFalse(prefs.getBoolean("holding", true));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(MediaBridge.paused.isEmpty());
    }

    @Test
    public void fadesDownBeforeThePrayerAndUpAfterTheQuietHold() {
        // Dhuhr 90 s ahead is halfway through the 180 s fade down, so the volume lies strictly
        // between 0 and 10.
        placeDhuhrAt(System.currentTimeMillis() + 90_000);
        startFromAlarm();
        int down = volume();
        assertTrue("fading down: " + down, 0 < down && down < 10);

        // Puts back the volume and the holding flag the first service left, so the second check
        // starts from the same state.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        prefs.edit().putBoolean("holding", false).apply();
        // 270 s after dhuhr is 180 s of quiet plus 90 s, halfway through the fade up.
        placeDhuhrAt(System.currentTimeMillis() - 180_000 - 90_000);
        Robolectric.buildService(QuietService.class, new Intent("com.dallevan.app.action.QUIET")).create().startCommand(0, 1);
        int up = volume();
        assertTrue("fading up: " + up, 0 < up && up < 10);
    }

    @Test
    public void noActiveWindowStopsAtOnceAndKeepsTheVolume() {
        // With no prayer enabled, activeWindow finds nothing and the service stops without
        // touching the volume.
        prefs.edit().putBoolean("prayer_dhuhr", false).apply();
        ServiceController<QuietService> service = startFromAlarm();
        assertEquals(10, volume());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void otherActionsStopWithoutGoingForeground() {
        // Any action other than QUIET or PREVIEW stops the service before it posts a foreground
        // notification.
        ServiceController<QuietService> service = Robolectric.buildService(QuietService.class, new Intent("other")).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    @Test
    public void processDeathMidPeriodHandsBackTheSavedVolume() {
        // Zero volume, a set holding flag and saved_volume 7 stand for a period cut off by a
        // process death.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        prefs.edit().putBoolean("holding", true).putInt("saved_volume", 7).apply();
        ((OnceApp) app).onCreate();
        // Application start runs restoreHeldVolume, which sets the volume back to 7 and clears the
        // flag.
        assertEquals(7, volume());
        assertFalse(prefs.getBoolean("holding", true));
    }

    @Test
    public void previewCapturesTheVolumeAndGoesForeground() {
        // Preview saves the current volume of 10 and goes foreground, but has not lowered it yet.
        ServiceController<QuietService> service = Robolectric.buildService(QuietService.class, new Intent("com.dallevan.app.action.PREVIEW")).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(10, prefs.getInt("saved_volume", -1));
        assertEquals(10, volume());
    }

    @Test
    public void previewIsRefusedInsideAPrayerWindow() {
        // Dhuhr 60 s ago is inside its quiet hold, so the preview button must refuse and start no
        // service.
        placeDhuhrAt(System.currentTimeMillis() - 60_000);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.preview).performClick();
        assertEquals("Şu an ezan vakti. Bitince deneyebilirsin.", ((TextView) activity.findViewById(R.id.status)).getText().toString());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
