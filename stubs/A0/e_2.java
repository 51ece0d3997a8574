/* Stand-in for Material's calendar item style (not served here): b applies its text colour. */
package A0;

import android.content.res.ColorStateList;
import android.widget.TextView;

public final class e_2 {
    public final ColorStateList a;

    public e_2(ColorStateList a) {
        this.a = a;
    }

    public final void b(TextView view) {
        view.setTextColor(a);
    }
}
