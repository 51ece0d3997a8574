/*
 * Accessibility delegate for the labels of a ClockFaceView: d() describes each label node and
 * links it into traversal order, and g() turns action 16 into synthetic events handled by the
 * clock face.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class c extends K.b_2 {
    public final ClockFaceView d;

    public c(ClockFaceView clockFaceView) {
        this.d = clockFaceView;
    }

    @Override // K.b_2
    public final void d(View view, L.f_2 info) {
        this.a.onInitializeAccessibilityNodeInfo(view, info.a);
        // The view tag holds the label's index; each label after the first is read after the label
        // at index num - 1 in d.w.
        int num = ((Integer) view.getTag(2131230969)).intValue();
        if (num > 0) {
            info.a.setTraversalAfter((View) this.d.w.get(num - 1));
        }
        info.h(A0.f_2.B(view.isSelected(), 0, 1, num, 1));
        info.a.setClickable(true);
        info.b(L.e_2.e);
    }

    @Override // K.b_2
    public final boolean g(View view, int action, Bundle arguments) {
        if (action != 16) {
            return super.g(view, action, arguments);
        }
        long eventTime = SystemClock.uptimeMillis();
        ClockFaceView cfv = this.d;
        // The hit rectangle goes into the shared cfv.t, and its center is sent to cfv.s as events
        // with actions 0 then 1.
        view.getHitRect(cfv.t);
        float x = cfv.t.centerX();
        float y = cfv.t.centerY();
        cfv.s.onTouchEvent(MotionEvent.obtain(eventTime, eventTime, 0, x, y, 0));
        cfv.s.onTouchEvent(MotionEvent.obtain(eventTime, eventTime, 1, x, y, 0));
        return true;
    }
}
