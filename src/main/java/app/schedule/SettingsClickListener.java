/*
 * Handles clicks from `MainActivity` controls, with the action number given at construction
 * choosing the branch. Action 0 asks for coarse location or detects the nearest district. Action 1
 * validates the selected district and prayer checkboxes, writes the schedule settings to shared
 * preferences, and then reads the coordinates back to show prayer times. Action 2 starts a preview
 * when coordinates are stored, action 3 and action 4 request notification and exact-alarm
 * permissions, and any other action checks notification listener access.
 */
package app.schedule;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.dallevan.app.MainActivity;
import com.dallevan.app.QuietService;
import com.dallevan.app.R;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.prefs.PrefsEditor;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public SettingsClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                MainActivity activity = this.activity;
                activity.getClass();
                // Without the permission the request goes through `locationPermissionLauncher`,
                // and no detection runs on this click.
                if (!(activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
                    activity.locationPermissionLauncher.l0("android.permission.ACCESS_COARSE_LOCATION");
                    return;
                } else {
                    activity.detectNearestDistrict();
                    return;
                }
            }
            case 1: {
                MainActivity activity = this.activity;
                // With no district selected, a status message is shown and nothing is written.
                District district = activity.findSelectedDistrict();
                if (district == null) {
                    String message = activity.getString(R.string.no_district);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.setStatus(message);
                    return;
                }
                PrefsEditor editor = new PrefsEditor(activity, 3);
                // The five pairs map each prayer key to its checkbox state, and the same keys
                // later form the `prayer_` preference names.
                Pair[] prayerPairs = new Pair[5];
                prayerPairs[0] = new Pair("fajr", Boolean.valueOf(((CheckBox) activity.findViewById(R.id.cbFajr)).isChecked()));
                prayerPairs[1] = new Pair("dhuhr", Boolean.valueOf(((CheckBox) activity.findViewById(R.id.cbDhuhr)).isChecked()));
                prayerPairs[2] = new Pair("asr", Boolean.valueOf(((CheckBox) activity.findViewById(R.id.cbAsr)).isChecked()));
                prayerPairs[3] = new Pair("maghrib", Boolean.valueOf(((CheckBox) activity.findViewById(R.id.cbMaghrib)).isChecked()));
                prayerPairs[4] = new Pair("isha", Boolean.valueOf(((CheckBox) activity.findViewById(R.id.cbIsha)).isChecked()));
                Map<String, Boolean> prayerFlags = MapsKt.mapOf(prayerPairs);
                Collection<Boolean> values = prayerFlags.values();
                boolean anyChecked = false;
                // An empty collection leaves `anyChecked` false. Otherwise the scan stops at the
                // first true value, so saving needs at least one checked prayer.
                if (values == null || !values.isEmpty()) {
                    Iterator<Boolean> iterator = values.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().booleanValue()) {
                            anyChecked = true;
                            break;
                        }
                    }
                }
                if (!anyChecked) {
                    String message = activity.getString(R.string.no_prayer);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.setStatus(message);
                    return;
                }
                // GPS mode needs detected coordinates and a selection that matches both the
                // detected province and district. For example, choosing another district after
                // detection saves manual mode with that district's own lat and lon.
                boolean gpsMode = activity.detectedLatitude != null && activity.detectedLongitude != null && district.il.equals(activity.detectedProvince) && district.ilce.equals(activity.detectedDistrict);
                String mode = gpsMode ? "gps" : "manual";
                SharedPreferences sharedPreferences = (SharedPreferences) editor.prefs;
                sharedPreferences.edit().putString("mode", StringsKt.take(mode, 16)).apply();
                sharedPreferences.edit().putString("il", StringsKt.take(district.il, 40)).apply();
                sharedPreferences.edit().putString("ilce", StringsKt.take(district.ilce, 40)).apply();
                // In GPS mode the detected coordinates are stored in place of the district's
                // listed ones.
                editor.putValue("lat", gpsMode ? activity.detectedLatitude : Double.valueOf(district.lat));
                editor.putValue("lon", gpsMode ? activity.detectedLongitude : Double.valueOf(district.lon));
                // `readClampedInt` takes a default and bounds, and the result passes through
                // `RangesKt.coerceIn` with the same bounds. For example, `fade_down` defaults to 90 within
                // 20 to 180, `quiet` to 6 within 3 to 30, and `fade_up` to 50 within 15 to 180.
                sharedPreferences.edit().putInt("fade_down", RangesKt.coerceIn(activity.readClampedInt(R.id.etFadeDown, 90, 20, 180), 20, 180)).apply();
                sharedPreferences.edit().putInt("quiet", RangesKt.coerceIn(activity.readClampedInt(R.id.etQuiet, 6, 3, 30), 3, 30)).apply();
                sharedPreferences.edit().putInt("fade_up", RangesKt.coerceIn(activity.readClampedInt(R.id.etFadeUp, 50, 15, 180), 15, 180)).apply();
                sharedPreferences.edit().putBoolean("enabled", ((MaterialSwitch) activity.findViewById(R.id.swEnabled)).isChecked()).apply();
                sharedPreferences.edit().putBoolean("boot", ((CheckBox) activity.findViewById(R.id.cbBoot)).isChecked()).apply();
                // Only keys found in `PrayerTimes.PRAYER_NAMES` are written, as `prayer_` plus the
                // key, for example `prayer_fajr`.
                for (Map.Entry<String, Boolean> entry : prayerFlags.entrySet()) {
                    String key = entry.getKey();
                    boolean value = entry.getValue().booleanValue();
                    Intrinsics.checkNotNullParameter(key, "key");
                    if (PrayerTimes.PRAYER_NAMES.contains(key)) {
                        sharedPreferences.edit().putBoolean("prayer_".concat(key), value).apply();
                    }
                }
                QuietSchedule.scheduleNext(activity, true);
                // The coordinates are read back through range checks. A value outside -90..90 or
                // -180..180 ends the click without showing times or the saved status.
                Double latitude = editor.getDoubleInRange("lat", -90.0, 90.0);
                if (latitude == null) {
                    return;
                }
                double doubleValue = latitude.doubleValue();
                Double longitude = editor.getDoubleInRange("lon", -180.0, 180.0);
                if (longitude != null) {
                    activity.showPrayerTimes(doubleValue, longitude.doubleValue());
                    String message = activity.getString(R.string.saved);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.setStatus(message);
                }
                return;
            }
            case 2: {
                MainActivity activity = this.activity;
                activity.getClass();
                PrefsEditor editor = new PrefsEditor(activity, 3);
                // Both stored coordinates must pass their range checks before a preview can start.
                if (!(editor.getDoubleInRange("lat", -90.0, 90.0) != null && editor.getDoubleInRange("lon", -180.0, 180.0) != null)) {
                    String message = activity.getString(R.string.no_location);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.setStatus(message);
                    return;
                }
                // A non-null result from `QuietSchedule.activeWindow` for the current time blocks the preview and
                // shows a status message instead.
                if (QuietSchedule.activeWindow(activity, System.currentTimeMillis()) != null) {
                    activity.setStatus("Şu an ezan vakti. Bitince deneyebilirsin.");
                    return;
                } else {
                    QuietService.Companion.getClass();
                    // The `PREVIEW` action string is handed to `startAction` to start the service.
                    QuietServiceLauncher.startAction(activity, "com.dallevan.app.action.PREVIEW");
                    String message = activity.getString(R.string.preview_started);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.setStatus(message);
                    return;
                }
            }
            case 3: {
                MainActivity activity = this.activity;
                activity.getClass();
                // Below API 33 there is no runtime notification permission to request, so the
                // click does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    if (!(activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)) {
                        activity.notificationPermissionLauncher.l0("android.permission.POST_NOTIFICATIONS");
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                MainActivity mainActivity = this.activity;
                mainActivity.getClass();
                // Below API 31 nothing happens. From API 31 on, the exact-alarm settings screen
                // opens for this package through a `package:` URI.
                if (Build.VERSION.SDK_INT >= 31) {
                    Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                    mainActivity.startActivity(intent);
                    return;
                }
                return;
            }
            default: {
                MainActivity activity = this.activity;
                activity.getClass();
                // The secure setting lists the enabled listeners as flattened component names
                // separated by colons.
                String settingValue = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
                Set<String> packageSet;
                synchronized (z.f_2.b) {
                    // The parsed package set is cached in `z.f_2` under its lock and rebuilt only
                    // when the setting string differs from the last one parsed. A null setting
                    // reuses `z.f_2.d`.
                    if (settingValue != null && !settingValue.equals(z.f_2.c)) {
                        String[] split = settingValue.split(":", -1);
                        HashSet<String> set = new HashSet<>(split.length);
                        for (String str : split) {
                            ComponentName componentName = ComponentName.unflattenFromString(str);
                            // Entries that do not parse as component names are skipped.
                            if (componentName != null) {
                                set.add(componentName.getPackageName());
                            }
                        }
                        z.f_2.d = set;
                        z.f_2.c = settingValue;
                    }
                    packageSet = z.f_2.d;
                }
                // Access is judged by package name, so any listener component from this package
                // counts.
                if (packageSet.contains(activity.getPackageName())) {
                    activity.setStatus("Müzik durdurma izni açık.");
                    return;
                }
                // Without access, a dialog is built from two string resources and two button
                // labels, with `NotificationSettingsDialogListener` attached, and then shown.
                H.k_2 builder = new H.k_2(activity);
                f.b_2 params = (f.b_2) builder.b;
                params.d = params.a.getText(R.string.notification_access_title);
                params.f = params.a.getText(R.string.notification_access_message);
                NotificationSettingsDialogListener listener = new NotificationSettingsDialogListener(activity);
                params.g = "Aç";
                params.h = listener;
                params.i = "Vazgeç";
                builder.a().show();
                return;
            }
        }
    }
}
