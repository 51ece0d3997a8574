/*
 * Notification listener service whose posted and removed callbacks do nothing; it exposes a static
 * MediaResumer companion and a static, insertion-ordered set of media session tokens shared across
 * the process.
 */
package com.dallevan.app;

import app.schedule.MediaResumer;

import android.media.session.MediaSession;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.util.LinkedHashSet;

public final class MediaBridge extends NotificationListenerService {
    public static final MediaResumer Companion = new MediaResumer();
    public static final LinkedHashSet<MediaSession.Token> paused = new LinkedHashSet<>();

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationPosted(StatusBarNotification notification) {
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification notification) {
    }
}
