/* Stand-in for Material's year view holder (not served here). */
package com.google.android.material.datepicker;

import android.widget.TextView;

import Z.Z_2;

public final class y_2 extends Z_2 {
    public final TextView t;

    public y_2(TextView t) {
        super(t);
        this.t = t;
    }
}
