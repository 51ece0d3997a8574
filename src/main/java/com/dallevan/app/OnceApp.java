/*
 * At process start, runs QuietSchedule.restoreHeldVolume then QuietSchedule.scheduleNext with true,
 * without BootReceiver's preference check.
 */
package com.dallevan.app;

import app.schedule.QuietSchedule;

import android.app.Application;

public final class OnceApp extends Application {
    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        QuietSchedule.restoreHeldVolume(this);
        QuietSchedule.scheduleNext(this, true);
    }
}
