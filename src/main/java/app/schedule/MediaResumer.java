/*
 * Resumes media sessions that `MediaBridge.paused` records. It lists the active sessions through
 * the `MediaBridge` listener component, calls `play` on each recorded session that is still
 * paused, and then clears the record.
 */
package app.schedule;

import kotlin.collections.CollectionsKt;

import android.content.ComponentName;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.dallevan.app.MediaBridge;
import com.dallevan.app.QuietService;

import java.util.Iterator;
import java.util.List;

public final class MediaResumer {
    public static void deferredResume(QuietService context) {
        MediaSessionManager systemService = (MediaSessionManager) context.getSystemService(MediaSessionManager.class);
        // The empty list is used when the session service is missing or when `getActiveSessions`
        // throws `SecurityException`, which happens when notification listener access is not
        // granted.
        List sessions = CollectionsKt.emptyList();
        if (systemService != null) {
            ComponentName componentName = new ComponentName(context, (Class<?>) MediaBridge.class);
            try {
                sessions = systemService.getActiveSessions(componentName);
            } catch (SecurityException e) {
            }
        }
        Iterator it = sessions.iterator();
        while (it.hasNext()) {
            MediaController controller = (MediaController) it.next();
            if (MediaBridge.paused.contains(controller.getSessionToken())) {
                PlaybackState state = controller.getPlaybackState();
                // Sessions that resumed or stopped in the meantime are left alone.
                if (state != null && state.getState() == PlaybackState.STATE_PAUSED) {
                    controller.getTransportControls().play();
                }
            }
        }
        // The record is cleared even for sessions that were not found or not resumed, so a later
        // call does not act on them again.
        MediaBridge.paused.clear();
    }
}
