/*
 * Opens the system notification listener settings screen from the stored `MainActivity` whenever
 * the dialog button it is attached to is clicked. Which button was pressed, and the dialog itself,
 * are ignored.
 */
package app.schedule;

import android.content.DialogInterface;
import android.content.Intent;

import com.dallevan.app.MainActivity;

public final class NotificationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NotificationSettingsDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }
}
