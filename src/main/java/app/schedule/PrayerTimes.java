/*
 * Turns a calendar date and a latitude/longitude into the day's prayer times as "HH:mm" strings in
 * the device's default time zone. computePrayerTimes builds a Julian date and asks
 * timeForAltitude, which uses sunPosition, for each event's local solar time. It then shifts every
 * value to zone clock time, bounds fajr and isha with applyFadeLimit against the night length,
 * adds the minute shifts from MINUTE_OFFSETS, and formats only the names in PRAYER_NAMES. All
 * working times are hours held in doubles; NaN marks an event the sun never reaches and prints as
 * "--:--".
 */
package app.schedule;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/** Computes local prayer times for a date and position, formatted as HH:mm. */
public final class PrayerTimes {
    /**
     * Sets the key set and order of computePrayerTimes' result; sunrise and sunset are computed
     * internally but never returned.
     */
    public static final List PRAYER_NAMES = CollectionsKt.listOf(new String[]{"fajr", "dhuhr", "asr", "maghrib", "isha"});
    /**
     * Minute shifts added after all astronomy and bounding, e.g. sunrise -7 moves 06:10 to 06:03;
     * every key here must also exist in the working map of computePrayerTimes.
     */
    public static final Object MINUTE_OFFSETS = MapsKt.mapOf(new Pair[]{new Pair("fajr", Double.valueOf(0.0d)), new Pair("sunrise", Double.valueOf(-7.0d)), new Pair("dhuhr", Double.valueOf(5.0d)), new Pair("asr", Double.valueOf(4.0d)), new Pair("sunset", Double.valueOf(7.0d)), new Pair("maghrib", Double.valueOf(7.0d)), new Pair("isha", Double.valueOf(0.0d))});

    /**
     * Reduces value into [0, period); e.g. wrapHours(-1, 24) gives floor(-1/24) = -1, so -1 + 24 =
     * 23. NaN passes through unchanged, so unreachable events stay NaN.
     */
    public static double wrapHours(double value, double period) {
        if (Double.isNaN(value)) {
            return value;
        }
        double remainder = value - (Math.floor(value / period) * period);
        // Guards a remainder that floating-point rounding leaves slightly below zero.
        return remainder < 0.0d ? remainder + period : remainder;
    }

    /** Local solar time at which the sun reaches the given altitude, before or after noon; NaN if it never does. */
    public static final double timeForAltitude(double julianDay, double latitude, double altitudeDeg, double initialHours, boolean beforeNoon) {
        // Samples the sun at the event's approximate instant rather than at 0h, because the sun
        // position values drift during the day.
        double jd = julianDay + initialHours;
        double declination = ((Number) sunPosition(jd).getFirst()).doubleValue();
        // Solar noon in hours, the centre the event is placed before or after.
        double noon = wrapHours(12.0d - ((Number) sunPosition(jd).getSecond()).doubleValue(), 24.0d);
        double x = Math.cos((declination * Math.PI) / 180.0d) * Math.cos((latitude * Math.PI) / 180.0d);
        // A near-zero denominator, e.g. at the poles where cos(latitude) is 0, would blow up the
        // division below, so the event is treated as unreachable.
        if (Math.abs(x) < 1.0E-12d) {
            return Double.NaN;
        }
        // A positive altitudeDeg means a depression below the horizon (18 for fajr, 0.833 for
        // sunrise); the asr caller passes a negative value for a sun above it.
        double width = (-sinDegrees(altitudeDeg)) - (sinDegrees(latitude) * sinDegrees(declination));
        double arccos = width / x;
        // A cosine outside [-1, 1] means the sun never reaches that altitude on this day, as in
        // polar day or night.
        if (arccos < -1.0d || arccos > 1.0d) {
            return Double.NaN;
        }
        double arccos2 = Math.acos(arccos) * 180.0d;
        // The hour angle in degrees divided by 15 gives hours from noon; beforeNoon true places
        // the event before noon (fajr, sunrise), false after it.
        return noon + (beforeNoon ? -(arccos2 / Math.PI) / 15.0d : (arccos2 / Math.PI) / 15.0d);
    }
    public static LinkedHashMap computePrayerTimes(double latitude, double longitude, int year, int month, int day) {
        TimeZone currentTimeZone = TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(currentTimeZone);
        // Noon of the requested day, so the zone offset read below includes any daylight saving in
        // force on that day.
        calendar.set(year, month - 1, day, 12, 0, 0);
        // Clearing the milliseconds leaves a whole-second instant.
        calendar.set(Calendar.MILLISECOND, 0);
        // Milliseconds to hours, e.g. 3,600,000 ms gives 1.0.
        double offset = currentTimeZone.getOffset(calendar.getTimeInMillis()) / 3600000.0d;
        // January and February count as months 13 and 14 of the previous year, as the Julian date
        // formula requires.
        int adjustedMonth = month <= 2 ? month + 12 : month;
        int adjustedYear = month <= 2 ? year - 1 : year;
        // Worked through 1 January 2000: adjusted month 13, year 1999, century 19, so the sum
        // below is 4 + (2 - 19) + 1 + 2452653 + 428 - 1524.5 = 2451544.5.
        double century = Math.floor(adjustedYear / 100.0d);
        // Julian date at 0h of the given day
        double julianDate = (Math.floor(century / 4.0d) + (2 - century)) + day + Math.floor((adjustedYear + 4716) * 365.25d) + Math.floor((adjustedMonth + 1) * 30.6001d) + (-1524.5d);
        // Longitude as a fraction of a day, subtracted below so the sampling instants follow local
        // rather than Greenwich time.
        double longitudeDays = longitude / 360.0d;
        // Approximate day fractions added to the Julian day so each event's sun position is
        // sampled near the time it occurs.
        Map dayFractions = MapsKt.mapOf(new Pair[]{
                new Pair("fajr", Double.valueOf(0.20833333333333334d)),
                new Pair("sunrise", Double.valueOf(0.25d)),
                new Pair("dhuhr", Double.valueOf(0.5d)),
                new Pair("asr", Double.valueOf(0.5416666666666666d)),
                new Pair("sunset", Double.valueOf(0.75d)),
                new Pair("maghrib", Double.valueOf(0.75d)),
                new Pair("isha", Double.valueOf(0.75d))});
        Pair[] entries = new Pair[7];
        double julianDay = julianDate - longitudeDays;
        double dayRef = julianDay;
        entries[0] = new Pair("fajr", Double.valueOf(timeForAltitude(dayRef, latitude, 18.0d, ((Number) MapsKt.getValue(dayFractions, "fajr")).doubleValue(), true)));
        entries[1] = new Pair("sunrise", Double.valueOf(timeForAltitude(dayRef, latitude, 0.833d, ((Number) MapsKt.getValue(dayFractions, "sunrise")).doubleValue(), true)));
        // Dhuhr needs no altitude search: it is solar noon itself, computed the same way as inside
        // timeForAltitude.
        entries[2] = new Pair("dhuhr", Double.valueOf(wrapHours(12.0d - ((Number) sunPosition(julianDay + ((Number) MapsKt.getValue(dayFractions, "dhuhr")).doubleValue()).getSecond()).doubleValue(), 24.0d)));
        double asrDay = julianDate - longitudeDays;
        // The asr altitude is the arctangent of 1 / (1 + tan of the angle between latitude and the
        // sun value sampled at asr's fraction), the height at which a shadow exceeds its noon
        // length by the object's height; negating it gives the depression form timeForAltitude
        // expects.
        entries[3] = new Pair("asr", Double.valueOf(timeForAltitude(dayRef, latitude, -(Math.atan(1.0d / (Math.tan((Math.abs(latitude - ((Number) sunPosition(asrDay + ((Number) MapsKt.getValue(dayFractions, "asr")).doubleValue()).getFirst()).doubleValue()) * Math.PI) / 180.0d) + 1.0d)) * 180.0d) / Math.PI, ((Number) MapsKt.getValue(dayFractions, "asr")).doubleValue(), false)));
        entries[4] = new Pair("sunset", Double.valueOf(timeForAltitude(dayRef, latitude, 0.833d, ((Number) MapsKt.getValue(dayFractions, "sunset")).doubleValue(), false)));
        entries[5] = new Pair("maghrib", Double.valueOf(timeForAltitude(dayRef, latitude, 0.0d, ((Number) MapsKt.getValue(dayFractions, "maghrib")).doubleValue(), false)));
        entries[6] = new Pair("isha", Double.valueOf(timeForAltitude(dayRef, latitude, 17.0d, ((Number) MapsKt.getValue(dayFractions, "isha")).doubleValue(), false)));
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapOf(entries));
        // Converts local solar time to zone clock time; e.g. offset 1 at longitude 15 gives 0,
        // while offset 1 at longitude 0 adds a whole hour.
        double zoneCorrection = offset - (longitude / 15.0d);
        for (String str : (Set<String>) map.keySet()) {
            map.put(str, Double.valueOf(((Number) MapsKt.getValue(map, str)).doubleValue() + zoneCorrection));
        }
        // Night from sunset to the next sunrise, wrapped over midnight: sunset 18.5 and sunrise
        // 6.0 give wrapHours(-12.5) = 11.5 hours; NaN if either event is unreachable.
        double nightLength = wrapHours(((Number) MapsKt.getValue(map, "sunrise")).doubleValue() - ((Number) MapsKt.getValue(map, "sunset")).doubleValue(), 24.0d);
        // Bounding runs after the zone shift because applyFadeLimit compares each time with
        // sunrise or sunset on the same clock.
        map.put("fajr", Double.valueOf(applyFadeLimit(nightLength, ((Number) MapsKt.getValue(map, "fajr")).doubleValue(), ((Number) MapsKt.getValue(map, "sunrise")).doubleValue(), 18.0d, true)));
        map.put("isha", Double.valueOf(applyFadeLimit(nightLength, ((Number) MapsKt.getValue(map, "isha")).doubleValue(), ((Number) MapsKt.getValue(map, "sunset")).doubleValue(), 17.0d, false)));
        map.put("maghrib", Double.valueOf(applyFadeLimit(nightLength, ((Number) MapsKt.getValue(map, "maghrib")).doubleValue(), ((Number) MapsKt.getValue(map, "sunset")).doubleValue(), 0.0d, false)));
        map.put("maghrib", MapsKt.getValue(map, "sunset"));
        // Minute shifts come last so the bounding above cannot undo them.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) MINUTE_OFFSETS).entrySet()) {
            String str2 = (String) entry.getKey();
            map.put(str2, Double.valueOf((((Number) entry.getValue()).doubleValue() / 60.0d) + ((Number) MapsKt.getValue(map, str2)).doubleValue()));
        }
        List prayerNames = PRAYER_NAMES;
        Intrinsics.checkNotNullParameter(prayerNames, "<this>");
        int capacity = MapsKt.mapCapacity(prayerNames.size());
        // A LinkedHashMap keeps the output in PRAYER_NAMES order.
        LinkedHashMap formatted = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        Iterator it = prayerNames.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            double hours = ((Number) MapsKt.getValue(map, (String) next)).doubleValue();
            String text;
            if (Double.isNaN(hours)) {
                text = "--:--";
            } else {
                // adding half a minute rounds to the nearest minute
                double rounded = wrapHours(hours + 0.008333333333333333d, 24.0d);
                // E.g. 13.99 + 0.00833 = 13.998 gives 13 hours and floor(0.998 * 60) = 59 minutes,
                // "13:59"; 23.995 wraps past midnight to "00:00".
                int wholeHours = (int) Math.floor(rounded);
                text = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(wholeHours % 24), Integer.valueOf((int) Math.floor((rounded - wholeHours) * 60.0d))}, 2));
            }
            formatted.put(next, text);
        }
        return formatted;
    }

    /** Keeps a twilight time within angle/60 of the night from sunrise or sunset when it is missing or lies further away. */
    public static final double applyFadeLimit(double nightLength, double time, double reference, double angle, boolean before) {
        // Allowed gap in hours, e.g. an 11.5-hour night with angle 18 gives 3.45 hours; angle 0
        // allows no gap at all.
        double limit = (nightLength * angle) / 60.0d;

        // Distance from the event to its reference, measured back from sunrise when before is true
        // and forward from sunset otherwise, wrapped so a crossing of midnight stays positive.
        double distance = wrapHours(before ? reference - time : time - reference, 24.0d);
        // A missing or too distant time becomes the reference shifted by the limit, e.g. sunrise
        // 6.0 and limit 3.45 give fajr 2.55.
        return (Double.isNaN(time) || distance > limit) ? (reference + (before ? -limit : limit)) : time;
    }

    /** Returns the sun's declination in degrees and the equation of time in hours. */
    public static Pair sunPosition(double dayRef) {
        double epoch = 2.451545E6d;
        // Days since the 2451545.0 epoch drive each mean angle; wrapping keeps the angles in [0,
        // 360).
        double meanAnomaly = wrapHours((0.98560028d * (dayRef - epoch)) + 357.529d, 360.0d);
        double meanLongitude = wrapHours((0.98564736d * (dayRef - epoch)) + 280.459d, 360.0d);
        double sinAnomaly = sinDegrees(meanAnomaly);
        // Adds the two periodic corrections to the mean longitude to get the sun's ecliptic
        // longitude.
        double eclipticLongitude = wrapHours((sinAnomaly * 1.915d) + meanLongitude + (sinDegrees(2 * meanAnomaly) * 0.02d), 360.0d);
        double obliquity = 23.439d - ((dayRef - epoch) * 3.6E-7d);
        double sinLongitude = sinDegrees(eclipticLongitude);
        // atan2 keeps right ascension in the correct quadrant, which a plain arctangent of the
        // ratio would lose.
        double rightAscension = (Math.atan2(Math.cos((obliquity * Math.PI) / 180.0d) * sinLongitude, Math.cos((eclipticLongitude * Math.PI) / 180.0d)) * 180.0d) / Math.PI;
        // Both terms are in hours (degrees / 15); their difference is the value computePrayerTimes
        // subtracts from 12 for solar noon.
        double equationOfTime = (meanLongitude / 15.0d) - wrapHours(rightAscension / 15.0d, 24.0d);
        Double declination = Double.valueOf((Math.asin(sinDegrees(obliquity) * sinDegrees(eclipticLongitude)) * 180.0d) / Math.PI);
        return new Pair(declination, Double.valueOf(equationOfTime));
    }

    public static double sinDegrees(double degrees) {
        return Math.sin((degrees * Math.PI) / 180.0d);
    }
}
