/* Stand-in for AndroidX's API 29 notification builder calls (not served here). */
package z;

import android.app.Notification;

public final class d_2 {
    public static void b(Notification.Builder builder) {
        builder.setAllowSystemGeneratedContextualActions(true);
    }

    public static void c(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }
}
