/* Stand-in for Material's clock face (not served here): w its labels, t a shared rectangle, s the touch target. */
package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class ClockFaceView extends e_2 {
    public final ArrayList<View> w = new ArrayList<>();
    public final Rect t = new Rect();
    public View s = this;

    public ClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void f() {
    }
}
