/*
 * Builds MainActivity through its full Robolectric lifecycle and prints the application class, the
 * selected province and district, the status text and the times text. It asserts nothing, so it
 * passes whenever startup and these lookups do not throw.
 */
package example;

import android.widget.Spinner;
import android.widget.TextView;

import com.dallevan.app.MainActivity;
import com.dallevan.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric (OnceApp, then MainActivity) and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
    @Test
    public void show() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Application: " + screen.getApplication().getClass().getSimpleName());
        // getSelectedItem returns null for an empty spinner, which prints as "null".
        System.out.println("İl / İlçe: " + ((Spinner) screen.findViewById(R.id.province)).getSelectedItem()
                + " / " + ((Spinner) screen.findViewById(R.id.district)).getSelectedItem());
        System.out.println("Durum: " + ((TextView) screen.findViewById(R.id.status)).getText());
        System.out.println("Vakitler:\n" + ((TextView) screen.findViewById(R.id.times)).getText());
    }
}
