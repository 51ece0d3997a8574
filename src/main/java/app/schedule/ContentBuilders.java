/*
 * Thin static wrappers around ContentInfo.Builder and the WindowInsets rounded-corner calls, which
 * exist only on Android 12 (API 31) and later, so callers reach them through one class.
 */
package app.schedule;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ContentBuilders {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new android.view.ContentInfo.Builder(clip, source);
    }

    public static void applyFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void applyLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void applyExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static RoundedCorner topLeftCorner(WindowInsets insets) {
        // The result may be null when the display reports no such corner.
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner topRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }
}
