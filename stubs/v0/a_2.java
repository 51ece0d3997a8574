/* Stand-in for Material's theme lookups (not served here): k reads a boolean theme attribute. */
package v0;

import android.content.Context;
import android.util.TypedValue;

public final class a_2 {
    public static boolean k(Context context, int attr, boolean fallback) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return fallback;
    }
}
