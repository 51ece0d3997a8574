/*
 * Broadcast receiver that reacts only to the action com.dallevan.app.action.QUIET and passes that
 * same action to QuietServiceLauncher.startAction with the application context.
 */
package com.dallevan.app;

import kotlin.jvm.internal.Intrinsics;

import app.schedule.QuietServiceLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null intent yields a null action, which fails the comparison and returns.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.dallevan.app.action.QUIET")) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        QuietService.Companion.getClass();
        QuietServiceLauncher.startAction(applicationContext, "com.dallevan.app.action.QUIET");
    }
}
