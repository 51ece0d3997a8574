/*
 * Reads and writes the app's settings in the "dallevan" shared preferences: coordinates are kept
 * as text and read back only when they parse and lie in their range, and each prayer has a
 * prayer_<name> flag that counts as on until it is first saved.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsEditor {
    public final SharedPreferences prefs;

    /** The kind number the settings screen passes is not needed to reach the preferences. */
    public PrefsEditor(Context context, int kind) {
        this.prefs = context.getSharedPreferences("dallevan", Context.MODE_PRIVATE);
    }

    public final void putValue(String key, Double value) {
        prefs.edit().putString(key, String.valueOf(value)).apply();
    }

    /** Null for a missing, unreadable or out-of-range value. */
    public final Double getDoubleInRange(String key, double min, double max) {
        try {
            String text = prefs.getString(key, null);
            double value = text == null ? Double.NaN : Double.parseDouble(text);
            return min <= value && value <= max ? Double.valueOf(value) : null;
        } catch (ClassCastException | NumberFormatException unreadable) {
            return null;
        }
    }

    public final boolean isPrayerEnabled(String prayer) {
        return prefs.getBoolean("prayer_".concat(prayer), true);
    }
}
