/* Stand-in for Material's calendar fragment (not served here): V its year range, Y its styles. */
package com.google.android.material.datepicker;

public class l_2 {
    public static final class Start {
        public int h;
    }

    public static final class Range {
        public final Start f = new Start();
        public int k;
    }

    public final Range V = new Range();
    public c Y;
}
