/* Stand-in for Material's calendar styles (not served here): a other years, b the current year. */
package com.google.android.material.datepicker;

import A0.e_2;

public final class c {
    public final e_2 a;
    public final e_2 b;

    public c(e_2 a, e_2 b) {
        this.a = a;
        this.b = b;
    }
}
