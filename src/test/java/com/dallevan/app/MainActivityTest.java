/*
 * Robolectric tests that drive MainActivity through its views and check what lands in the
 * "dallevan" shared preferences, the status line, started activities and services, and the alarm
 * manager. Each test starts a fresh activity with launch() and presses buttons with click(). Both
 * helpers idle the main looper, so work the activity posts has finished before anything is
 * asserted. Preferences written before launch() are what the activity is expected to restore into
 * its views.
 */
package com.dallevan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application Robolectric built for this test run; its shadow records requested
     * permissions, started services and granted permissions.
     */
    private Application app;
    /**
     * The same "dallevan" store that PrefsEditor opens, so values written here are read by the
     * code under test and the other way round.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("dallevan", Context.MODE_PRIVATE);
    }

    /**
     * setup() takes the activity through create, start and resume. Clearing the recorded started
     * activities afterwards means getNextStartedActivity only sees what a test's own clicks start.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects every adapter entry in order, not only the selected one, so a test can compare the
     * whole list.
     */
    private static List<Object> items(MainActivity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items;
    }

    /**
     * Idling after performClick lets the handlers the click posts to the main thread run before
     * the caller asserts.
     */
    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithPlacesInTurkishOrderAndRestoresSavedSettings() {
        // fade_down 500 and quiet 1 lie outside the ranges QuietSchedule clamps to (20..180 s and
        // 3..30 min), so the views should show 180 and 3. fade_up is left unset, so its default of
        // 50 is expected. Only asr is switched off, and an unsaved prayer flag counts as on, so
        // fajr stays checked.
        prefs.edit().putString("il", "İzmir").putString("ilce", "Bornova").putString("lat", "38.4697").putString("lon", "27.2211")
                .putInt("fade_down", 500).putInt("quiet", 1).putBoolean("prayer_asr", false).putBoolean("boot", false).apply();
        MainActivity activity = launch();
        assertEquals(List.of("Ankara", "Çanakkale", "İstanbul", "İzmir", "Ordu", "Şanlıurfa"), items(activity, R.id.province));
        assertEquals("İzmir", ((Spinner) activity.findViewById(R.id.province)).getSelectedItem());
        assertEquals("Bornova", ((Spinner) activity.findViewById(R.id.district)).getSelectedItem());
        assertEquals("180", text(activity, R.id.etFadeDown));
        assertEquals("3", text(activity, R.id.etQuiet));
        assertEquals("50", text(activity, R.id.etFadeUp));
        assertFalse(((CheckBox) activity.findViewById(R.id.cbAsr)).isChecked());
        assertTrue(((CheckBox) activity.findViewById(R.id.cbFajr)).isChecked());
        assertFalse(((CheckBox) activity.findViewById(R.id.cbBoot)).isChecked());
        assertEquals(activity.getString(R.string.saved), text(activity, R.id.status));
        // Five rows of label, two spaces and HH:MM, one row per prayer, joined by newlines: the
        // shape MainActivityCallbacks builds from each (key, label) pair.
        assertTrue(text(activity, R.id.times).matches("Sabah  \\d\\d:\\d\\d\nÖğle  \\d\\d:\\d\\d\nİkindi  \\d\\d:\\d\\d\nAkşam  \\d\\d:\\d\\d\nYatsı  \\d\\d:\\d\\d"));
    }

    @Test
    public void everyValidPlaceIsKept() {
        MainActivity activity = launch();
        // The activity is expected to hold twelve districts across the six provinces listed above.
        assertEquals(12, activity.districts.size());
    }

    @Test
    public void pickingAProvinceRefillsDistrictsAndShowsTimes() {
        MainActivity activity = launch();
        ((Spinner) activity.findViewById(R.id.province)).setSelection(5);
        // Idling lets the listener behind setSelection(5) refill the district spinner. Index 5 is
        // Şanlıurfa in the order asserted by the first test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Eyyübiye", "Harran"), items(activity, R.id.district));
        String eyyubiye = text(activity, R.id.times);
        assertEquals(5, eyyubiye.split("\n").length);
        ((Spinner) activity.findViewById(R.id.district)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Harran has coordinates other than Eyyübiye's, so the computed times text has to change.
        assertFalse(eyyubiye.equals(text(activity, R.id.times)));
    }

    @Test
    public void findMyPlaceAsksPermissionThenSelectsTheNearestDistrict() {
        MainActivity activity = launch();
        click(activity, R.id.findPlace);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The find-place button asks for coarse location only, and the test reuses this request's
        // code below.
        assertEquals("android.permission.ACCESS_COARSE_LOCATION", request.requestedPermissions[0]);

        LocationManager locations = app.getSystemService(LocationManager.class);
        // The shadow LocationManager reports a network fix at 40.99, 29.03; no other provider or
        // location is set.
        shadowOf(locations).setProviderEnabled("network", true);
        Location here = new Location("network");
        here.setLatitude(40.99);
        here.setLongitude(29.03);
        shadowOf(locations).setLastKnownLocation("network", here);
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        // Result 0 is PERMISSION_GRANTED, so MainActivityCallbacks takes its granted branch and
        // calls detectNearestDistrict.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // Kadıköy is expected to be the district nearest that fix among the bundled places.
        assertEquals("İstanbul / Kadıköy. Kaydet'e bas.", text(activity, R.id.status));
        assertEquals("Kadıköy", ((Spinner) activity.findViewById(R.id.district)).getSelectedItem());

        // Saving keeps the device position as the coordinates.
        click(activity, R.id.save);
        // After a location search, save stores mode "gps" and the device latitude.
        // String.valueOf(40.99) gives "40.99", not the district's own coordinate.
        assertEquals("gps", prefs.getString("mode", null));
        assertEquals("40.99", prefs.getString("lat", null));
    }

    @Test
    public void findMyPlaceWithoutLocationOrPermissionSaysSo() {
        MainActivity activity = launch();
        click(activity, R.id.findPlace);
        // An empty grant array with -1 (PERMISSION_DENIED) drives the refused branch, which writes
        // this fixed Turkish text to the status line.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[]{-1});
        assertEquals("Konum izni verilmedi.", text(activity, R.id.status));
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        click(activity, R.id.findPlace);
        // The permission is granted now, but no last-known location was given, so the search ends
        // in the no_location message.
        assertEquals(activity.getString(R.string.no_location), text(activity, R.id.status));
    }

    @Test
    public void saveStoresClampedSettingsAndSchedules() {
        MainActivity activity = launch();
        ((EditText) activity.findViewById(R.id.etFadeDown)).setText("5");
        ((EditText) activity.findViewById(R.id.etQuiet)).setText("abc");
        ((EditText) activity.findViewById(R.id.etFadeUp)).setText(" 999 ");
        ((CheckBox) activity.findViewById(R.id.cbIsha)).setChecked(false);
        // The three inputs test the parsing: "5" is below 20 and becomes 20, "abc" does not parse
        // and falls back to 6, and " 999 " is read despite its spaces and clamped to 180.
        click(activity, R.id.save);
        assertEquals(activity.getString(R.string.saved), text(activity, R.id.status));
        assertEquals("manual", prefs.getString("mode", null));
        // Nothing was picked, so save keeps the first province and its first district, and the
        // latitude of that district.
        assertEquals("Ankara", prefs.getString("il", null));
        assertEquals("Çankaya", prefs.getString("ilce", null));
        assertEquals("39.9179", prefs.getString("lat", null));
        assertEquals(20, prefs.getInt("fade_down", 0));
        assertEquals(6, prefs.getInt("quiet", 0));
        assertEquals(180, prefs.getInt("fade_up", 0));
        assertFalse(prefs.getBoolean("prayer_isha", true));
        // Untouched boxes are saved as true as well, not only the cleared one as false.
        assertTrue(prefs.getBoolean("prayer_fajr", false));
        // A successful save also schedules the next quiet alarm.
        assertNotNull(shadowOf(app.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void saveNeedsADistrictAndAPrayer() {
        MainActivity activity = launch();
        // With every prayer box cleared, save must refuse; the missing "lat" key below shows
        // nothing was written.
        for (int id : new int[]{R.id.cbFajr, R.id.cbDhuhr, R.id.cbAsr, R.id.cbMaghrib, R.id.cbIsha}) {
            ((CheckBox) activity.findViewById(id)).setChecked(false);
        }
        click(activity, R.id.save);
        assertEquals(activity.getString(R.string.no_prayer), text(activity, R.id.status));
        assertFalse(prefs.contains("lat"));

        // Refilling districts for a name that is not in the province list leaves no district to
        // save.
        activity.populateDistricts("Yok", null);
        click(activity, R.id.save);
        assertEquals(activity.getString(R.string.no_district), text(activity, R.id.status));
    }

    @Test
    public void previewNeedsSavedCoordinatesThenStartsTheService() {
        MainActivity activity = launch();
        click(activity, R.id.preview);
        // Before any save there are no stored coordinates, so preview refuses and starts no
        // service.
        assertEquals(activity.getString(R.string.no_location), text(activity, R.id.status));
        assertNull(shadowOf(app).getNextStartedService());

        click(activity, R.id.save);
        for (String prayer : new String[]{"fajr", "dhuhr", "asr", "maghrib", "isha"}) {
            // Turning off every prayer means no window can be active now, so preview is not
            // refused whatever time the test runs.
            prefs.edit().putBoolean("prayer_" + prayer, false).apply();
        }
        click(activity, R.id.preview);
        assertEquals(activity.getString(R.string.preview_started), text(activity, R.id.status));
        assertEquals("com.dallevan.app.action.PREVIEW", shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void permissionButtonsAskForNotificationsAndOpenExactAlarms() {
        MainActivity activity = launch();
        // Asking for location first makes the last recorded request the location one. The next
        // assertion therefore proves that the notification button made a fresh request.
        click(activity, R.id.findPlace);
        click(activity, R.id.notificationPermission);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        click(activity, R.id.exactAlarms);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Exact-alarm access is a settings screen rather than a runtime permission, so the button
        // opens it for this package's URI.
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", intent.getAction());
        assertEquals("package:com.dallevan.app", intent.getDataString());
    }

    @Test
    public void musicAccessOpensListenerSettingsUntilGranted() {
        MainActivity activity = launch();
        click(activity, R.id.musicAccess);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without listener access, the dialog's positive button opens the notification listener
        // settings.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Listing the MediaBridge component in this secure setting is how the shadow reports
        // listener access as granted, so the second press only reports it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "com.dallevan.app/com.dallevan.app.MediaBridge");
        click(activity, R.id.musicAccess);
        assertEquals("Müzik durdurma izni açık.", text(activity, R.id.status));
    }
}
