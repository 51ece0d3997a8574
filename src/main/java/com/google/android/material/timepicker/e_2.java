/*
 * Abstract ConstraintLayout that draws itself on a shape drawable whose four corners are all set
 * to A0.i_2(0.5f), reads a dimension from its styled attributes, and runs the runnable p after
 * children are added or removed. Subclasses supply f(), which runs once inflation finishes.
 */
package com.google.android.material.timepicker;

import A0.k_2;


import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;


public abstract class e_2 extends ConstraintLayout {
    public final A0.h r;
    public int q;
    public final B0.f_2 p;

    public e_2(Context context, AttributeSet attrs) {
        super(context, attrs, 2130903752);
        LayoutInflater.from(context).inflate(2131427387, this);
        this.r = new A0.h();
        A0.i_2 circleSize = new A0.i_2(0.5f);
        // The shape model is copied through a builder, all four corner fields get the same size,
        // and the result is set back on the drawable.
        k_2 builder = this.r.a.a.e();
        builder.e = circleSize;
        builder.f = circleSize;
        builder.g = circleSize;
        builder.h = circleSize;
        this.r.setShapeAppearanceModel(builder.a());
        this.r.j(ColorStateList.valueOf(-1));
        setBackground(this.r);
        TypedArray attributes = context.obtainStyledAttributes(attrs, g0.a_2.u, 2130903752, 0);
        // q is attribute index 0 of g0.a_2.u in pixels, 0 when unset.
        this.q = attributes.getDimensionPixelSize(0, 0);
        this.p = new B0.f_2(8, this);
        attributes.recycle();
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children added without an id (-1) get a generated one.
        if (child.getId() == -1) {
            child.setId(View.generateViewId());
        }
        Handler h = getHandler();
        if (h != null) {
            B0.f_2 updRunnable = this.p;
            // Removing any pending copy before posting means several adds in one pass run p only
            // once; with no Handler, before the view is attached, nothing is scheduled.
            h.removeCallbacks(updRunnable);
            h.post(updRunnable);
        }
    }

    public abstract void f();

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        f();
    }

    @Override // android.view.ViewGroup
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        Handler h = getHandler();
        if (h != null) {
            B0.f_2 updRunnable = this.p;
            h.removeCallbacks(updRunnable);
            h.post(updRunnable);
        }
    }

    @Override // android.view.View
    public final void setBackgroundColor(int color) {
        // Tinting the drawable rather than calling the superclass keeps the shaped background in
        // place.
        this.r.j(ColorStateList.valueOf(color));
    }
}
