/*
 * Applies a line height from a text appearance style after the base view has applied that
 * appearance, but only when the check `v0.a_2.k` on the context passes. `resolveLineHeight` tries
 * the given attribute indexes in order and stops at the first one that gives a non-negative pixel
 * size.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import l.d0_2;

public final class LineHeightTextView extends d0_2 {

    public static int resolveLineHeight(Context context, TypedArray a, int... which) {
        int lineHeight = -1;
        // Searching stops as soon as `lineHeight` is non-negative. For example, if index 1 is
        // absent it gives -1, so index 2 is tried next.
        for (int i = 0; i < which.length && lineHeight < 0; i++) {
            int attr = which[i];
            TypedValue tv = new TypedValue();
            // A reference to a theme attribute has its target looked up in the current theme
            // instead of being read directly.
            if (a.getValue(attr, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
                lineHeight = ta.getDimensionPixelSize(0, -1);
                ta.recycle();
            } else {
                lineHeight = a.getDimensionPixelSize(attr, -1);
            }
        }
        return lineHeight;
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (v0.a_2.k(context, 2130904067, true)) {
            TypedArray a = context.getTheme().obtainStyledAttributes(resId, g0.a_2.r);
            // Indexes 1 and 2 of the styled array are tried in that order, and the first one that
            // resolves wins.
            int lineHeight = resolveLineHeight(getContext(), a, 1, 2);
            a.recycle();
            // A result of -1 means neither index resolved, so the line height from the base call
            // is kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
