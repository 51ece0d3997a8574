/* Stand-in for AppCompat's alert parameters (not served here). */
package f;

import android.content.Context;
import android.content.DialogInterface;

public final class b_2 {
    public Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
}
