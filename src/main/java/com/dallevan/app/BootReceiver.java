/*
 * On BOOT_COMPLETED, reads the boolean boot from the dallevan preferences and, unless it is false,
 * calls a_2.Y and then a_2.a0 with true, the same pair OnceApp runs at process start.
 */
package com.dallevan.app;

import A.a_2;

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
        SharedPreferences sharedPreferences = applicationContext.getApplicationContext().getSharedPreferences("dallevan", 0);
        // A missing key counts as enabled, matching the true default the settings screen uses for
        // its boot checkbox.
        if (!sharedPreferences.getBoolean("boot", true)) {
            return;
        }
        a_2.Y(applicationContext);
        a_2.a0(applicationContext, true);
    }
}
