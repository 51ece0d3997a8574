/*
 * On BOOT_COMPLETED, reads the boolean boot from the dallevan preferences and, unless it is false,
 * calls QuietSchedule.restoreHeldVolume and then QuietSchedule.scheduleNext with true, the same
 * pair OnceApp runs at process start.
 */
package com.dallevan.app;

import app.schedule.QuietSchedule;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class BootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        SharedPreferences sharedPreferences = applicationContext.getApplicationContext().getSharedPreferences("dallevan", Context.MODE_PRIVATE);
        // A missing key counts as enabled, matching the true default the settings screen uses for
        // its boot checkbox.
        if (!sharedPreferences.getBoolean("boot", true)) {
            return;
        }
        QuietSchedule.restoreHeldVolume(applicationContext);
        QuietSchedule.scheduleNext(applicationContext, true);
    }
}
