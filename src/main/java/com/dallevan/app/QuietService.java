/*
 * Runs a foreground service that captures the music volume when a quiet or preview start arrives,
 * then re-checks every 400ms. On each check it eases the music stream down to zero, holds it there
 * while pausing playing media sessions, and eases it back to the captured level. Every start takes
 * a new generation number, and each self-reposting tick chain carries the number it was started
 * with. A newer start or a finish therefore silently ends older chains. The captured volume and a
 * holding flag are mirrored in shared preferences so that a restarted process can recover them.
 * finish restores the volume, triggers a deferred media resume if the fade-up never did, clears
 * the flag and stops the service.
 */
package com.dallevan.app;

import util.ScheduleUtils;

import compat.ForegroundCompat;

import app.schedule.MediaResumer;
import app.schedule.QuietServiceLauncher;
import app.schedule.QuietWindow;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import math.MathUtils;

import o.g;

import z.d_2;

/**
 * Foreground service that fades the music stream down before a prayer call,
 * holds it at zero while pausing active media sessions, and fades it back up
 * afterwards.
 */
public final class QuietService extends Service {

    /**
     * Channel id used both for the channel created in onCreate and for every notification built by
     * notification().
     */
    private static final String CHANNEL = "ezan";
    /**
     * The same id serves startForeground and the later notify calls in show, so updates replace
     * the foreground notification in place rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 7;

    public static final QuietServiceLauncher Companion = new QuietServiceLauncher();

    /**
     * Ticks are posted to the main looper, which is also where the service's lifecycle callbacks
     * run, so every field below is read and written on one thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Volume captured before ducking — what we hand back after quiet. -1 = never ducked. */
    private int savedVolume = -1;

    /**
     * Whether [savedVolume] has been captured for this quiet period. Mirrored in
     * preferences so a restarted service hands back the original volume instead
     * of an already-lowered one.
     */
    private boolean holding;

    /** Bumped per quiet period and on finish, so a stale tick from a replaced period must die. */
    private int generation;

    /**
     * The last notification text posted. Lets [show] skip the notify() call
     * entirely when the text hasn't changed, since [tick] runs every 400ms.
     */
    private String shown = "";

    /**
     * Whether we have already fired the one-shot media resume for this quiet
     * period, so it only happens once.
     */
    private boolean resumed;

    /**
     * When playing media sessions were last paused. While quiet, pausing is
     * repeated at most every 4 seconds.
     */
    private long lastPause;

    /**
     * Stays null until onCreate runs; capture and setStream return without doing anything while it
     * is null.
     */
    private AudioManager audio;

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound: returning null refuses every bind request.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        // One silent, low-importance channel.
        NotificationManager notifications = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(
                CHANNEL, getString(R.string.quiet_channel), NotificationManager.IMPORTANCE_LOW);
        // Clearing the channel sound means neither the first post nor any later update plays a
        // sound.
        channel.setSound(null, null);
        notifications.createNotificationChannel(channel);
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so no chain keeps touching the volume after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action stops the service at once, before it goes foreground.
        String action = intent == null ? null : intent.getAction();
        if (!"com.dallevan.app.action.QUIET".equals(action) && !"com.dallevan.app.action.PREVIEW".equals(action)) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Go foreground before anything else.
        Notification notification = notification(getString(R.string.quiet_channel));
        // From API 34 the foreground start goes through ForegroundCompat; earlier releases call
        // startForeground directly with NOTIFICATION_ID.
        if (Build.VERSION.SDK_INT >= 34) {
            ForegroundCompat.startForeground(this, notification);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }

        // Older tick chains compare their captured number against this field, so raising it makes
        // them stop at their next run; resetting resumed lets the new period fire its own one-shot
        // resume.
        final int generation = this.generation + 1;
        this.generation = generation;
        this.resumed = false;
        // Capturing before the first tick makes sure savedVolume is set before setLevel starts
        // interpolating from it.
        capture();

        if ("com.dallevan.app.action.PREVIEW".equals(action)) {
            // The preview generates its own 20-second timeline from now and goes
            // through the same tick() a real period does.
            long now = System.currentTimeMillis();
            // The preview never consults the schedule, because tick skips that check when preview
            // is true, so this timeline alone decides when the preview ends.
            QuietWindow preview = new QuietWindow("preview", now, now + 8_000, now + 12_000, now + 20_000);
            tick(generation, preview, true);
            return START_NOT_STICKY;
        }

        // A real period needs a window from the schedule for this moment; with none, the capture
        // above has recovered a volume that a dead process left held, and finish is called with
        // the fresh generation, which passes its check, restores the saved volume and stops.
        QuietWindow window = ScheduleUtils.activeWindow(this, System.currentTimeMillis());
        if (window == null) {
            finish(generation);
            return START_NOT_STICKY;
        }
        tick(generation, window, false);
        return START_NOT_STICKY;
    }

    /** Records the music volume to hand back after this quiet period. */
    private void capture() {
        AudioManager audio = this.audio;
        if (audio == null) {
            return;
        }
        // A killed service loses its in-memory state; if the process died mid-ducking,
        // recover the pre-ducking volume from SharedPreferences instead of letting
        // the restarted service capture the already-ducked volume as the "original".
        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("dallevan", MODE_PRIVATE);
        // Persisted state takes precedence over memory, and memory takes precedence over a live
        // reading. For example, if 10 is captured and the process dies while the fade has reached
        // 3, the restarted service reads 10 here instead of 3.
        if (prefs.getBoolean("holding", false) && prefs.getInt("saved_volume", -1) >= 0) {
            savedVolume = prefs.getInt("saved_volume", -1);
            holding = true;
            return;
        }
        // A second start inside the same period keeps the volume captured first rather than
        // re-reading a level that may already be lowered.
        if (holding && savedVolume >= 0) {
            return;
        }
        savedVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        holding = true;
        // Persisted so that the recovery branch above can find the value after a process death.
        prefs.edit().putInt("saved_volume", savedVolume).apply();
        prefs.edit().putBoolean("holding", true).apply();
    }

    /**
     * Drives the music volume through one quiet period, re-posting itself every
     * 400ms until the period ends.
     *
     * Each tick bails if a newer period replaced this one, finishes when a real
     * (non-preview) period no longer matches the active schedule window or when
     * the fade-up has ended, and otherwise applies the state the window gives
     * for the current moment.
     */
    private void tick(final int generation, final QuietWindow target, final boolean preview) {
        // A later start or a finish has raised the generation, so this chain ends here without
        // posting again.
        if (generation != this.generation) {
            return;
        }
        long now = System.currentTimeMillis();

        // Real periods only: does the current schedule still own this moment?
        if (!preview) {
            QuietWindow current = ScheduleUtils.activeWindow(this, now);
            // The period ends when the schedule has no window now or reports a window for a
            // different prayer; windows are matched by their prayer field.
            if (current == null || !current.prayer.equals(target.prayer)) {
                finish(generation);
                return;
            }
        }

        // Once the fade-up end is reached the period is over, whatever the schedule says.
        if (now >= target.fadeEnd) {
            finish(generation);
            return;
        }

        String state = target.stateAt(now);
        // With no state for this moment, the volume is left alone and polling continues.
        if (state == null) {
            handler.postDelayed(() -> tick(generation, target, preview), 400);
            return;
        }
        switch (state) {
            case "down":
                // Ramp down over the ducking period, not a cut.
                long span = target.quietStart - target.fadeStart;
                // A span under 1ms is treated as 1 so that a zero-length ramp does not divide by
                // zero. For example, with fadeStart 0, quietStart 8000 and now 2000, progress is
                // 0.25.
                double progress = MathUtils.clampUnit((double) (now - target.fadeStart) / (span < 1 ? 1 : span));
                // With savedVolume 10 and progress 0.25, the eased value is 0.15625, giving 10 -
                // 1.5625 = 8.4375, which rounds to 8.
                setLevel(savedVolume, 0, progress);
                show(getString(R.string.quiet_channel));
                break;
            case "quiet":
                setStream(0);
                // Pause whatever is playing, again every 4 seconds while quiet.
                if (now - lastPause > 4_000) {
                    MediaSessionManager sessions = getSystemService(MediaSessionManager.class);
                    List<MediaController> controllers = Collections.emptyList();
                    if (sessions != null) {
                        ComponentName listener = new ComponentName(this, MediaBridge.class);
                        try {
                            // The listener component must hold notification access; without it
                            // this throws, and the empty list means no session is paused.
                            controllers = sessions.getActiveSessions(listener);
                        } catch (SecurityException ignored) {
                            // Notification access not granted: nothing to pause.
                        }
                    }
                    for (MediaController controller : controllers) {
                        PlaybackState playback = controller.getPlaybackState();
                        // Only sessions reported as playing are paused and have their tokens
                        // recorded; sessions that are already paused or stopped are left alone.
                        if (playback != null && playback.getState() == PlaybackState.STATE_PLAYING) {
                            controller.getTransportControls().pause();
                            MediaBridge.paused.add(controller.getSessionToken());
                        }
                    }
                    // Updated even when nothing was paused, so the session query itself runs at
                    // most once every 4 seconds.
                    lastPause = now;
                }
                show(getString(R.string.quiet_active));
                break;
            case "up":
                // This flag also tells finish whether it still has to trigger the resume itself.
                if (!resumed) {
                    resumed = true;
                    // Resume the media paused during quiet, once per period.
                    MediaResumer.deferredResume(this);
                }
                span = target.fadeEnd - target.quietEnd;
                // For example, with quietEnd 12000, fadeEnd 20000 and now 16000, progress is 0.5,
                // smoothstep gives 0.5, and a saved volume of 10 becomes 5.
                double upProgress = MathUtils.clampUnit((double) (now - target.quietEnd) / (span < 1 ? 1 : span));
                setLevel(0, savedVolume, upProgress);
                show(getString(R.string.quiet_channel));
                break;
        }
        // All three states post the next tick; a chain stops only through a generation mismatch or
        // finish.
        handler.postDelayed(() -> tick(generation, target, preview), 400);
    }

    /**
     * Smoothstep interpolation from [from] to [to] at [progress] (0..1), rounded
     * to a whole volume step. Used with `(saved, 0)` going down and `(0, saved)`
     * coming back up, so both directions follow the same curve.
     */
    private void setLevel(int from, int to, double progress) {
        // Smoothstep 3p² - 2p³ maps 0 to 0, 0.5 to 0.5 and 1 to 1. Its slope is flat at both ends,
        // so the volume changes slowest near the start and end of each ramp.
        double eased = progress * progress * (3 - 2 * progress);
        double target = from + (to - from) * eased;
        // NaN can only come from a NaN progress, and it is rejected here rather than passed to the
        // volume setter.
        if (Double.isNaN(target)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // The value is bounded to the int range before Math.round, whose long result is then
        // narrowed to int.
        setStream(target > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : target < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(target));
    }

    private void setStream(int level) {
        AudioManager audio = this.audio;
        if (audio == null) {
            return;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The level is clamped to 0 through the stream maximum, so a stale or out-of-range level
        // still lands inside the stream's range. Flags of 0 mean no volume UI is shown.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, MathUtils.coerceIn(level, 0, max), 0);
    }

    /**
     * Posts [text] as the service notification, but only if it differs
     * from what's already showing — [tick] re-enters every 400ms for
     * as long as a window is active.
     */
    private void show(String text) {
        // shown starts empty, so the first non-empty text is always posted. During the down and up
        // states the text matches the foreground notification, so those ticks do not repost it.
        if (Objects.equals(text, shown)) {
            return;
        }
        shown = text;
        NotificationManager notifications = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notifications.notify(NOTIFICATION_ID, notification(text));
    }

    /** End the period: hand the volume back immediately and stop the service. */
    private void finish(final int generation) {
        // Only the chain that owns the current generation can finish; raising the number
        // afterwards stops its pending tick and makes a repeated finish call do nothing.
        if (generation != this.generation) {
            return;
        }
        this.generation++;

        // The volume jumps straight back to the captured level with no fade; -1 means nothing was
        // captured, so the volume is left unchanged.
        if (savedVolume >= 0) {
            setStream(savedVolume);
        }

        // The fade-up never started, so paused media has not been resumed yet.
        if (!resumed) {
            MediaResumer.deferredResume(this);
        }

        // Clearing both flags makes the next capture read a live volume rather than reuse this
        // period's value.
        holding = false;
        getApplicationContext().getSharedPreferences("dallevan", MODE_PRIVATE)
                .edit().putBoolean("holding", false).apply();

        // Removes the notification together with the foreground state.
        stopForeground(STOP_FOREGROUND_REMOVE);
        ScheduleUtils.setRunning(this, false);
        stopSelf();
    }

    /** Builds the ongoing, silent, alert-once service notification showing [text]. */
    private Notification notification(String text) {
        // These lists stay empty, so each branch below that iterates them finds nothing. The
        // notification ends up with the app name as title, the given text, the tile icon, and the
        // ongoing and alert-once flags.
        ArrayList<Object> actions = new ArrayList<>();
        ArrayList<Object> persons = new ArrayList<>();
        ArrayList<Object> invisibleActions = new ArrayList<>();
        Notification template = new Notification();
        template.when = System.currentTimeMillis();
        template.audioStreamType = -1;
        ArrayList<String> people = new ArrayList<>();
        template.icon = R.drawable.ic_tile;
        String title = getString(R.string.app_name);
        // Title and text are both cut to at most 5120 characters.
        CharSequence contentTitle = title != null && title.length() > 5120 ? title.subSequence(0, 5120) : title;
        CharSequence contentText = text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
        // Ongoing keeps the notification from being swiped away, and alert-once stops show's
        // updates from alerting again.
        template.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE;
        new ArrayList<>();
        Bundle bundle = new Bundle();
        int sdk = Build.VERSION.SDK_INT;
        Notification.Builder builder = new Notification.Builder(this, CHANNEL);
        builder.setWhen(template.when).setSmallIcon(template.icon, template.iconLevel)
                .setContent(template.contentView).setTicker(template.tickerText, null)
                .setVibrate(template.vibrate)
                .setLights(template.ledARGB, template.ledOnMS, template.ledOffMS)
                .setOngoing((template.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((template.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((template.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(template.defaults)
                .setContentTitle(contentTitle).setContentText(contentText).setContentInfo(null).setContentIntent(null)
                .setDeleteIntent(template.deleteIntent)
                .setFullScreenIntent(null, (template.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setNumber(0).setProgress(0, 0, false);
        builder.setLargeIcon((Icon) null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
        Iterator<Object> actionIterator = actions.iterator();
        if (actionIterator.hasNext()) {
            actionIterator.next().getClass();
            throw new ClassCastException();
        }
        builder.setShowWhen(true);
        builder.setLocalOnly(false);
        builder.setGroup(null);
        builder.setSortKey(null);
        builder.setGroupSummary(false);
        builder.setCategory(null);
        builder.setColor(0);
        builder.setVisibility(0);
        builder.setPublicVersion(null);
        builder.setSound(template.sound, template.audioAttributes);
        if (sdk < 28) {
            ArrayList<String> personUris = new ArrayList<>(persons.size());
            Iterator<Object> personIterator = persons.iterator();
            if (personIterator.hasNext()) {
                personIterator.next().getClass();
                throw new ClassCastException();
            }
            g merged = new g(people.size() + personUris.size());
            merged.addAll(personUris);
            merged.addAll(people);
            people = new ArrayList<>(merged);
        }
        if (!people.isEmpty()) {
            Iterator<String> peopleIterator = people.iterator();
            while (peopleIterator.hasNext()) {
                builder.addPerson(peopleIterator.next());
            }
        }
        Bundle extras;
        if (invisibleActions.size() > 0) {
            extras = new Bundle();
            Bundle carExtensions = extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle invisible = new Bundle();
            if (invisibleActions.size() > 0) {
                Integer.toString(0);
                if (invisibleActions.get(0) == null) {
                    new Bundle();
                    throw null;
                }
                throw new ClassCastException();
            }
            carExtensions.putBundle("invisible_actions", invisible);
            carExtensionsCopy.putBundle("invisible_actions", invisible);
            extras.putBundle("android.car.EXTENSIONS", carExtensions);
            bundle.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        } else {
            extras = null;
        }
        int buildSdk = Build.VERSION.SDK_INT;
        builder.setExtras(extras);
        builder.setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(0);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(0);
        // CHANNEL is a non-empty constant, so this branch always clears sound, defaults, lights
        // and vibration and leaves those to the silent channel.
        if (!TextUtils.isEmpty(CHANNEL)) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        if (buildSdk >= 28) {
            Iterator<Object> personIterator = persons.iterator();
            if (personIterator.hasNext()) {
                personIterator.next().getClass();
                throw new ClassCastException();
            }
        }
        if (buildSdk >= 29) {
            d_2.b(builder);
            d_2.c(builder);
        }
        // Silent: no sound, no vibration, alerts only through the group summary.
        builder.setVibrate(null);
        builder.setSound(null);
        // Clears the sound and vibrate default bits while keeping any others.
        builder.setDefaults(template.defaults &= ~3);
        if (TextUtils.isEmpty(null)) {
            builder.setGroup("silent");
        }
        builder.setGroupAlertBehavior(1);
        return builder.build();
    }
}
