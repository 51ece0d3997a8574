/*
 * Starts QuietService as a foreground service carrying the quiet or preview action string,
 * ignoring every other action.
 */
package app.schedule;

import android.content.Context;
import android.content.Intent;

import com.dallevan.app.QuietService;

import kotlin.jvm.internal.Intrinsics;

/** Starts QuietService in the foreground for the quiet or preview action; other actions are ignored. */
public final class QuietServiceLauncher {
    public static void startAction(Context context, String action) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Any other action returns before an Intent is built, so no service starts.
        if (!action.equals("com.dallevan.app.action.QUIET") && !action.equals("com.dallevan.app.action.PREVIEW")) {
            return;
        }
        Intent intent = new Intent(context, QuietService.class).setAction(action);
        Intrinsics.checkNotNullExpressionValue(intent, "setAction(...)");
        // The service receives the action as the Intent's action.
        context.startForegroundService(intent);
    }
}
