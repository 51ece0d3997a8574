/*
 * Adapter that shows one year per position: a() gives the item count from c.V.k, d() inflates a
 * TextView item and wraps it in a y_2 holder, and c() binds a position to its year, setting the
 * text and content description.
 */
package com.google.android.material.datepicker;

import Z.C_2;
import Z.Z_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

public final class z_2 extends C_2 {
    public final l_2 c;

    public z_2(l_2 calendar) {
        this.c = calendar;
    }

    @Override // Z.C_2
    public final int a() {
        return c.V.k;
    }

    @Override // Z.C_2
    public final void c(Z_2 holder, int position) {
        y_2 myHolder = (y_2) holder;
        l_2 calendar = this.c;
        // Years run upward from the base in c.V.f.h; with a base of 2000, position 5 shows 2005.
        int year = calendar.V.f.h + position;
        TextView yearText = myHolder.t;
        yearText.setText(String.format(Locale.getDefault(), "%d", year));
        Context context = yearText.getContext();
        // The year is compared with x_2.b().get(1) to choose between two string resources for the
        // content description, and again to choose between styles.b and styles.a, which is applied.
        boolean isCurrentYear = x_2.b().get(1) == year;
        yearText.setContentDescription(isCurrentYear ? String.format(context.getString(2131624073), Integer.valueOf(year)) : String.format(context.getString(2131624074), Integer.valueOf(year)));
        c styles = calendar.Y;
        A0.e_2 styleToUse = x_2.b().get(1) == year ? styles.b : styles.a;
        styleToUse.b(yearText);
    }

    @Override // Z.C_2
    public final Z_2 d(ViewGroup parent) {
        TextView yearText = (TextView) LayoutInflater.from(parent.getContext()).inflate(2131427410, parent, false);
        return new y_2(yearText);
    }
}
