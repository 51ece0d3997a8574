/*
 * Returns a context themed with the theme resource that the attributes or default style name. If
 * there is no such resource, or the context is already a `c` with the same value in `a`, the
 * context is returned unchanged. A new `c` also gets an overlay style from `android:theme` or,
 * failing that, from the second overlay attribute.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import j.c;

public abstract class ContextThemeHelper {

    public static final int[] contextAttrs = {2130903766};
    public static final int[] overlayAttrs = {android.R.attr.theme, 2130904094};

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray themeValue = context.obtainStyledAttributes(attrs, contextAttrs, defStyleAttr, defStyleRes);
        int themeResId = themeValue.getResourceId(0, 0);
        themeValue.recycle();
        // This test keeps a second `c` from being stacked for a theme id that the context already
        // has in `a`.
        boolean sameTheme = (context instanceof c) && ((c) context).a == themeResId;
        if (themeResId == 0 || sameTheme) {
            return context;
        }
        c wrapper = new c(context, themeResId);
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs);
        int overlayTheme = a.getResourceId(0, 0);
        int fallbackTheme = a.getResourceId(1, 0);
        a.recycle();
        // `android:theme` takes priority, and the second attribute is used only when
        // `android:theme` is absent.
        int overlay = overlayTheme != 0 ? overlayTheme : fallbackTheme;
        if (overlay != 0) {
            // Passing `force` as true lets the overlay replace values that are already set in the
            // wrapper's theme.
            wrapper.getTheme().applyStyle(overlay, true);
        }
        return wrapper;
    }
}
