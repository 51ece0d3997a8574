/*
 * Settings screen that lists prayer times: onCreate loads districts from the places.json asset,
 * builds a province list, restores stored settings into the views and wires spinners and buttons.
 * The province and district spinners are kept in step by populateProvinces and populateDistricts,
 * which raise suppressSelection while they change selections in code. Times are shown for saved
 * coordinates, for the selected district via updateTimes, or for a device location matched by
 * detectNearestDistrict, whose result is kept in the detected fields. districts and provinces are
 * filled in onCreate and must exist before any spinner or lookup method runs.
 */
package com.dallevan.app;

import app.callbacks.MainActivityCallbacks;
import app.callbacks.PermissionResultCallback;
import app.prefs.PrefsEditor;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import a0.a_2;

import app.schedule.District;
import app.schedule.PrayerTimes;
import app.schedule.QuietSchedule;
import app.schedule.SettingsClickListener;
import app.schedule.SpinnerSelectionListener;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.C_2;

import b.g;

import com.google.android.material.materialswitch.MaterialSwitch;

import f.h;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.text.Collator;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainActivity extends h {
    /**
     * Distinct province names from districts, in the order given by CollectionsKt.sortedWith with a Turkish
     * Collator; filled in onCreate.
     */
    public List provinces;
    /**
     * Every valid District parsed from places.json, in file order; the methods below throw an
     * uninitialized-property error if it is read before onCreate sets it.
     */
    public ArrayList districts;
    public String currentProvince = "";
    /**
     * Set true only at the end of onCreate, after all listeners are attached.
     */
    public boolean initialized;
    /**
     * True while spinner adapters and selections are being changed in code.
     */
    public boolean suppressSelection;
    /**
     * Device coordinates from the last successful detectNearestDistrict, with the province and
     * district it matched; updateTimes prefers them only while that same district is selected.
     */
    public Double detectedLatitude;
    public Double detectedLongitude;
    public String detectedProvince = "";
    public String detectedDistrict = "";
    public final g notificationPermissionLauncher;
    public final g locationPermissionLauncher;

    public MainActivity() {
        d.b.e("androidx:appcompat", new a_2(this));
        h(new f.g(this));
        this.notificationPermissionLauncher = l(new C_2(2), new PermissionResultCallback(1));
        this.locationPermissionLauncher = l(new C_2(2), new MainActivityCallbacks(this));
    }

    /**
     * Uses the exact detected coordinates when the selected district is the one detection matched,
     * and otherwise the district's stored coordinates. For example, after detection matched a
     * district, keeping it shows times for the device position, while picking any other district
     * uses that district's latitude and longitude from places.json. Nothing happens when no
     * district is selected.
     */
    public static final void updateTimes(MainActivity mainActivity) {
        District district = mainActivity.findSelectedDistrict();
        if (district != null) {
            boolean sameProvince = Intrinsics.areEqual(district.il, mainActivity.detectedProvince);
            String districtName = district.ilce;
            Double latitude2 = (sameProvince && Intrinsics.areEqual(districtName, mainActivity.detectedDistrict) && mainActivity.detectedLatitude != null) ? mainActivity.detectedLatitude : district.lat;
            Double longitude2 = (Intrinsics.areEqual(district.il, mainActivity.detectedProvince) && Intrinsics.areEqual(districtName, mainActivity.detectedDistrict) && mainActivity.detectedLongitude != null) ? mainActivity.detectedLongitude : district.lon;
            mainActivity.showPrayerTimes(latitude2.doubleValue(), longitude2.doubleValue());
        }
    }

    public final void setStatus(String str) {
        ((TextView) findViewById(R.id.status)).setText(str);
    }

    public final void showPrayerTimes(double latitude, double longitude) {
        // Times are always for today's date in the device's default time zone.
        LocalDate localDateNow = LocalDate.now();
        LinkedHashMap prayerTimes = PrayerTimes.computePrayerTimes(latitude, longitude, localDateNow.getYear(), localDateNow.getMonthValue(), localDateNow.getDayOfMonth());
        List list = CollectionsKt.listOf(new String[]{"Sabah", "Öğle", "İkindi", "Akşam", "Yatsı"});
        TextView timesView = (TextView) findViewById(R.id.times);
        // Rows come from CollectionsKt.zip over PrayerTimes.PRAYER_NAMES and the five display labels;
        // formatter, built on the computed map, turns each row into text.
        Iterable rows = CollectionsKt.zip(PrayerTimes.PRAYER_NAMES, list);
        Function1 formatter = new MainActivityCallbacks(prayerTimes);
        String prefix = "";
        String postfix = "";
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Intrinsics.checkNotNullParameter(postfix, "postfix");
        // One line per prayer, separated by newlines.
        StringBuilder builder = new StringBuilder();
        builder.append((CharSequence) prefix);
        int count = 0;
        for (Object row : rows) {
            // The newline goes before every row except the first, so rows a, b, c give a, newline,
            // b, newline, c with no trailing newline.
            if (++count > 1) {
                builder.append((CharSequence) "\n");
            }
            builder.append((CharSequence) formatter.invoke(row));
        }
        builder.append((CharSequence) postfix);
        String text = builder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
        timesView.setText(text);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Everything runs inside one try so any failure, checked or not, leaves through
        // sneakyThrow unchanged.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_main);
            InputStream stream = getAssets().open("places.json");
            Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(stream, charset);
            // The asset is read whole, 8192 characters at a time, into one string.
            BufferedReader reader = new BufferedReader(inputStreamReader, 8192);
            String json;
            try {
                StringWriter sw = new StringWriter();
                char[] buffer = new char[8192];
                for (int i = reader.read(buffer); i >= 0; i = reader.read(buffer)) {
                    sw.write(buffer, 0, i);
                }
                json = sw.toString();
                Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            } catch (Throwable readError) {
                try {
                    // On a read failure the reader is closed in finally and the read error is
                    // rethrown; a close failure is attached to it rather than replacing it.
                    throw readError;
                } finally {
                    // Close the reader; a failure while closing is kept as a suppressed exception.
                    try {
                        reader.close();
                    } catch (Throwable closeError) {
                        Intrinsics.checkNotNullParameter(readError, "<this>");
                        Intrinsics.checkNotNullParameter(closeError, "exception");
                        if (readError != closeError) {
                            Integer apiVersion = K0.a_2.a;
                            // When K0.a_2.a reports an API value below 19, addSuppressed is called
                            // through the reflected J0.a_2.a method, and skipped if that is null.
                            if (apiVersion != null && apiVersion.intValue() < 19) {
                                Method addSuppressed = J0.a_2.a;
                                if (addSuppressed != null) {
                                    addSuppressed.invoke(readError, closeError);
                                }
                            } else {
                                readError.addSuppressed(closeError);
                            }
                        }
                    }
                }
            }
            // After a successful read the reader is closed here; the catch branch always rethrows,
            // so it never reaches this line.
            reader.close();
            JSONArray jSONArray = new JSONArray(json);
            ArrayList arrayList = new ArrayList(jSONArray.length());
            int length = jSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                // Non-object entries give null and are skipped.
                JSONObject place = jSONArray.optJSONObject(i2);
                if (place != null) {
                    String string = place.optString("il");
                    Intrinsics.checkNotNullExpressionValue(string, "optString(...)");
                    String provinceName = StringsKt.take(StringsKt.trim(string).toString(), 40);
                    String string2 = place.optString("ilce");
                    Intrinsics.checkNotNullExpressionValue(string2, "optString(...)");
                    String districtName = StringsKt.take(StringsKt.trim(string2).toString(), 40);
                    // An entry is kept only with non-empty province and district names and
                    // non-null lat and lon.
                    if (provinceName.length() != 0 && districtName.length() != 0 && !place.isNull("lat") && !place.isNull("lon")) {
                        double lat = place.optDouble("lat", Double.NaN);
                        double lon = place.optDouble("lon", Double.NaN);
                        // optDouble gives NaN for values it can't read as numbers, and NaN fails
                        // every comparison here, so such entries are dropped along with
                        // out-of-range ones; lat 91.0 or lon -181.0 is rejected, while 90.0 and
                        // -180.0 are kept.
                        if (-90.0d <= lat && lat <= 90.0d && -180.0d <= lon && lon <= 180.0d) {
                            arrayList.add(new District(provinceName, districtName, lat, lon));
                        }
                    }
                }
            }
            this.districts = arrayList;
            Collator collator = Collator.getInstance(new Locale("tr", "TR"));
            ArrayList arrayList2 = this.districts;
            if (arrayList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("districts");
                throw null;
            }
            ArrayList provinceNames = new ArrayList(arrayList2.size());
            for (Object item : arrayList2) {
                provinceNames.add(((District) item).il);
            }
            // LinkedHashSet removes duplicate province names while keeping their first-seen order.
            List uniqueProvinces = CollectionsKt.toList(new LinkedHashSet(provinceNames));
            Intrinsics.checkNotNull(collator);
            this.provinces = CollectionsKt.sortedWith(uniqueProvinces, collator);
            PrefsEditor settings = new PrefsEditor(this, 3);
            // Stored integers pass through RangesKt.coerceIn before display: fade_down defaults to 90 with
            // 20 and 180, quiet to 6 with 3 and 30, fade_up to 50 with 15 and 180; the enabled
            // switch and boot checkbox default to checked.
            SharedPreferences preferences = settings.prefs;
            ((EditText) findViewById(R.id.etFadeDown)).setText(String.valueOf(RangesKt.coerceIn(preferences.getInt("fade_down", 90), 20, 180)));
            ((EditText) findViewById(R.id.etQuiet)).setText(String.valueOf(RangesKt.coerceIn(preferences.getInt("quiet", 6), 3, 30)));
            ((EditText) findViewById(R.id.etFadeUp)).setText(String.valueOf(RangesKt.coerceIn(preferences.getInt("fade_up", 50), 15, 180)));
            ((CheckBox) findViewById(R.id.cbFajr)).setChecked(settings.isPrayerEnabled("fajr"));
            ((CheckBox) findViewById(R.id.cbDhuhr)).setChecked(settings.isPrayerEnabled("dhuhr"));
            ((CheckBox) findViewById(R.id.cbAsr)).setChecked(settings.isPrayerEnabled("asr"));
            ((CheckBox) findViewById(R.id.cbMaghrib)).setChecked(settings.isPrayerEnabled("maghrib"));
            ((CheckBox) findViewById(R.id.cbIsha)).setChecked(settings.isPrayerEnabled("isha"));
            ((MaterialSwitch) findViewById(R.id.swEnabled)).setChecked(preferences.getBoolean("enabled", true));
            ((CheckBox) findViewById(R.id.cbBoot)).setChecked(preferences.getBoolean("boot", true));
            // A null saved name becomes the empty string, which matches no province since empty
            // names were filtered out, so populateProvinces falls back to the first one.
            String string3 = preferences.getString("il", "");
            if (string3 == null) {
                string3 = "";
            }
            String string4 = preferences.getString("ilce", "");
            populateProvinces(string3, string4 != null ? string4 : "");
            // settings.getDoubleInRange reads each coordinate with its allowed range; times are shown at startup
            // only when both come back non-null.
            Double savedLatitude = settings.getDoubleInRange("lat", -90.0d, 90.0d);
            Double savedLongitude = settings.getDoubleInRange("lon", -180.0d, 180.0d);
            if (savedLatitude != null && savedLongitude != null) {
                showPrayerTimes(savedLatitude.doubleValue(), savedLongitude.doubleValue());
                String string5 = getString(R.string.saved);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                setStatus(string5);
            }
            ((Spinner) findViewById(R.id.province)).setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
            ((Spinner) findViewById(R.id.district)).setOnItemSelectedListener(new SpinnerSelectionListener(1, this));
            // One SettingsClickListener class serves six views, told apart by the index 0 to 5.
            findViewById(R.id.findPlace).setOnClickListener(new SettingsClickListener(this, 0));
            findViewById(R.id.save).setOnClickListener(new SettingsClickListener(this, 1));
            findViewById(R.id.preview).setOnClickListener(new SettingsClickListener(this, 2));
            findViewById(R.id.notificationPermission).setOnClickListener(new SettingsClickListener(this, 3));
            findViewById(R.id.exactAlarms).setOnClickListener(new SettingsClickListener(this, 4));
            findViewById(R.id.musicAccess).setOnClickListener(new SettingsClickListener(this, 5));
            this.initialized = true;
            // From API 33, the notification permission is requested while it is not granted.
            if (Build.VERSION.SDK_INT >= 33 && checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                this.notificationPermissionLauncher.l0("android.permission.POST_NOTIFICATIONS");
            }
            // Same call that OnceApp and BootReceiver make.
            QuietSchedule.scheduleNext(this, true);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Fills the district spinner with the districts of one province, in places.json order, and
     * selects previousDistrict when present, else index 0. With an unknown province the adapter is
     * empty and selection 0 is still set.
     */
    public final void populateDistricts(String currentProvinceS, String previousDistrict) {
        ArrayList arrayList = this.districts;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("districts");
            throw null;
        }
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : arrayList) {
            if (((District) obj).il.equals(currentProvinceS)) {
                arrayList3.add(obj);
            }
        }
        ArrayList arrayList4 = new ArrayList(arrayList3.size());
        Iterator it = arrayList3.iterator();
        while (it.hasNext()) {
            arrayList4.add(((District) it.next()).ilce);
        }
        Spinner spinner = (Spinner) findViewById(R.id.district);
        // suppressSelection stays true across setAdapter and setSelection and is cleared at the
        // end.
        this.suppressSelection = true;
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayList4));
        int iIndexOf;
        if (previousDistrict == null || (iIndexOf = arrayList4.indexOf(previousDistrict)) < 0) {
            iIndexOf = 0;
        }
        spinner.setSelection(iIndexOf);
        this.suppressSelection = false;
    }

    /**
     * Fills the province spinner, selects previousProvince or index 0 when absent, records the
     * choice in currentProvince and then refills the district spinner for it.
     */
    public final void populateProvinces(String previousProvince, String previousDistrict) {
        Spinner spinner = (Spinner) findViewById(R.id.province);
        List list = this.provinces;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provinces");
            throw null;
        }
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list));
        List list2 = this.provinces;
        if (list2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provinces");
            throw null;
        }
        int iIndexOf = list2.indexOf(previousProvince);
        int i = iIndexOf >= 0 ? iIndexOf : 0;
        this.suppressSelection = true;
        List list3 = this.provinces;
        if (list3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provinces");
            throw null;
        }
        Object str;
        // This branch is reached only when provinces is empty, since i is otherwise a valid index;
        // it then throws NoSuchElementException.
        if (i < 0 || i >= list3.size()) {
            List list4 = this.provinces;
            if (list4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("provinces");
                throw null;
            }
            if (list4.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            str = (String) list4.get(0);
        } else {
            str = list3.get(i);
        }
        this.currentProvince = (String) str;
        spinner.setSelection(i);
        // populateDistricts clears suppressSelection itself before returning, so it is already
        // false when the next line runs.
        populateDistricts(this.currentProvince, previousDistrict);
        this.suppressSelection = false;
    }

    /**
     * Reads an EditText's text through StringsKt.trim and toIntOrNull; when that yields null the default is
     * used, and the value then passes through RangesKt.coerceIn with min and max. A null Editable is
     * handled as an empty string.
     */
    public final int readClampedInt(int viewId, int defaultValue, int min, int max) {
        Editable text = ((EditText) findViewById(viewId)).getText();
        String raw;
        String trimmed;
        if (text != null && (raw = text.toString()) != null) {
            trimmed = StringsKt.trim(raw).toString();
        } else {
            trimmed = null;
        }
        Integer numL0 = StringsKt.toIntOrNull(trimmed == null ? "" : trimmed);
        return RangesKt.coerceIn(numL0 != null ? numL0.intValue() : defaultValue, min, max);
    }

    /**
     * Finds a recent device location, matches it to a district and selects that district, shows
     * times for the exact coordinates and reports the match in the status line; when no usable
     * location is found it shows a fixed message. An empty district list returns without any
     * status change.
     */
    public final void detectNearestDistrict() {
        Location lastLocation;
        LocationManager systemService = getSystemService(LocationManager.class);
        // Providers are tried in order, network before passive; the first enabled one with a last
        // known location wins.
        Iterator it = CollectionsKt.listOf(new String[]{"network", "passive"}).iterator();
        while (true) {
            if (!it.hasNext()) {
                lastLocation = null;
                break;
            }
            String provider = (String) it.next();
            lastLocation = null;
            try {
                if (systemService.isProviderEnabled(provider)) {
                    lastLocation = systemService.getLastKnownLocation(provider);
                }
            } catch (SecurityException unused) {
                lastLocation = null;
            }
            if (lastLocation != null) {
                break;
            }
        }
        if (lastLocation != null) {
            double latitude = lastLocation.getLatitude();
            if (-90.0d <= latitude && latitude <= 90.0d) {
                double longitude = lastLocation.getLongitude();
                if (-180.0d <= longitude && longitude <= 180.0d) {
                    ArrayList districtsList = this.districts;
                    if (districtsList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("districts");
                        throw null;
                    }
                    double latLat = lastLocation.getLatitude();
                    double latLon = lastLocation.getLongitude();
                    // Pick the district closest to the current location.
                    District nearestDistrict = null;
                    Iterator districtIterator = districtsList.iterator();
                    if (districtIterator.hasNext()) {
                        nearestDistrict = (District) districtIterator.next();
                        if (districtIterator.hasNext()) {
                            // Linear scan by QuietSchedule.distanceKm against the device coordinates; a district
                            // replaces the best only when strictly closer, so ties keep the
                            // earlier one, and Double.compare ranks NaN above every number so a
                            // NaN distance never wins. A single district is chosen without
                            // computing any distance.
                            double bestDistance = QuietSchedule.distanceKm(latLat, latLon, nearestDistrict.lat, nearestDistrict.lon);
                            do {
                                District candidate = (District) districtIterator.next();
                                double distance = QuietSchedule.distanceKm(latLat, latLon, candidate.lat, candidate.lon);
                                if (Double.compare(bestDistance, distance) > 0) {
                                    nearestDistrict = candidate;
                                    bestDistance = distance;
                                }
                            } while (districtIterator.hasNext());
                        }
                    }
                    if (nearestDistrict == null) {
                        return;
                    }
                    this.detectedLatitude = lastLocation.getLatitude();
                    this.detectedLongitude = lastLocation.getLongitude();
                    this.detectedProvince = nearestDistrict.il;
                    this.detectedDistrict = nearestDistrict.ilce;
                    // Spinners are rebuilt around the match before times and status are updated.
                    populateProvinces(nearestDistrict.il, nearestDistrict.ilce);
                    showPrayerTimes(lastLocation.getLatitude(), lastLocation.getLongitude());
                    setStatus(nearestDistrict.il + " / " + nearestDistrict.ilce + ". Kaydet'e bas.");
                    return;
                }
            }
        }
        // Reached when no provider gave a location or its coordinates were out of range.
        String string = getString(R.string.no_location);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setStatus(string);
    }

    /**
     * Looks up the District whose province and district equal the two spinners' current String
     * selections; null when either spinner has no String selected or no entry matches. The first
     * match in places.json order is returned.
     */
    public final District findSelectedDistrict() {
        Object selectedItem = ((Spinner) findViewById(R.id.province)).getSelectedItem();
        String str3 = selectedItem instanceof String ? (String) selectedItem : null;
        if (str3 == null) {
            return null;
        }
        Object selectedItem2 = ((Spinner) findViewById(R.id.district)).getSelectedItem();
        String str4 = selectedItem2 instanceof String ? (String) selectedItem2 : null;
        if (str4 == null) {
            return null;
        }
        ArrayList arrayList = this.districts;
        if (arrayList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("districts");
            throw null;
        }
        for (Object next : arrayList) {
            District district = (District) next;
            if (district.il.equals(str3) && district.ilce.equals(str4)) {
                return district;
            }
        }
        return null;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so the cast is unchecked and the original throwable,
        // checked or not, is thrown as is; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
