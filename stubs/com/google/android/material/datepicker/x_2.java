/* Stand-in for Material's UTC calendar helper (not served here). */
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class x_2 {
    public static Calendar b() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    }
}
