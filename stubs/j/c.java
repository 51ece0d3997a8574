/* Stand-in for AppCompat's ContextThemeWrapper (not served here): a keeps the theme id. */
package j;

import android.content.Context;
import android.view.ContextThemeWrapper;

public class c extends ContextThemeWrapper {
    public final int a;

    public c(Context base, int themeResId) {
        super(base, themeResId);
        this.a = themeResId;
    }
}
