/*
 * When the class loads, calls `G.a_2.a` once for each listed value if the device runs API 30 or
 * later. It also decides whether the device is at least the Vanilla Ice Cream release.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import java.util.Locale;

public abstract class SdkVersions {
    static {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 30) {
            G.a_2.a(30);
        }
        if (sdkInt >= 30) {
            G.a_2.a(31);
        }
        if (sdkInt >= 30) {
            G.a_2.a(33);
        }
        if (sdkInt >= 30) {
            G.a_2.a(1000000);
        }
    }

    public static final boolean isVanillaIceCreamOrLater() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            return true;
        }
        if (sdkInt < 34) {
            return false;
        }
        // Only API 34 gets this far. Release builds report `REL` and count as older.
        String codename = Build.VERSION.CODENAME;
        Intrinsics.checkNotNullExpressionValue(codename, "CODENAME");
        if ("REL".equals(codename)) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String currentCodename = codename.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(currentCodename, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        String targetCodename = "VanillaIceCream".toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(targetCodename, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // The upper-cased codenames are compared alphabetically. "VANILLAICECREAM" against itself
        // gives 0, so the result is true, while "UPSIDEDOWNCAKE" gives a negative number, so the
        // result is false.
        return currentCodename.compareTo(targetCodename) >= 0;
    }
}
