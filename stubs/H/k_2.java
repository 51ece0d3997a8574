/* Stand-in for AppCompat's AlertDialog.Builder (not served here): builds a platform AlertDialog. */
package H;

import android.app.AlertDialog;
import android.content.Context;

import f.b_2;

public final class k_2 {
    public final b_2 b = new b_2();

    public k_2(Context context) {
        b.a = context;
    }

    public final AlertDialog a() {
        return new AlertDialog.Builder(b.a).setTitle(b.d).setMessage(b.f)
                .setPositiveButton(b.g, b.h).setNegativeButton(b.i, null).create();
    }
}
