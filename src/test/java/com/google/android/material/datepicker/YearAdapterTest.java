/*
 * Binds two positions of the year adapter z_2 and checks the bound text and colour: each position
 * is added to the start year set on the calendar, years other than the current UTC year get style
 * a, and the current year gets style b.
 */
package com.google.android.material.datepicker;

import static org.junit.Assert.assertEquals;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import A0.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YearAdapterTest {
    @Test
    public void bindingShowsTheYearInTheCurrentOrOtherYearStyle() {
        l_2 calendar = new l_2();
        calendar.V.f.h = 2000;
        calendar.Y = new c(new e_2(ColorStateList.valueOf(Color.BLACK)), new e_2(ColorStateList.valueOf(Color.BLUE)));
        z_2 years = new z_2(calendar);
        y_2 holder = (y_2) years.d(new FrameLayout(RuntimeEnvironment.getApplication()));

        years.c(holder, 5);
        TextView year = holder.t;
        assertEquals("2005", year.getText().toString());
        // Position 5 gives 2005, which is not the current year, so style a applies.
        assertEquals(Color.BLACK, year.getCurrentTextColor());

        // The position is the current UTC year minus the start year, so the bound year is this
        // year and takes style b.
        years.c(holder, x_2.b().get(1) - 2000);
        assertEquals(Color.BLUE, year.getCurrentTextColor());
    }
}
