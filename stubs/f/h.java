/*
 * Stand-in for AndroidX's activity base (not served here): registers permission-result callbacks
 * through l and hands each grant result back to the callback that asked.
 */
package f;

import android.app.Activity;

import androidx.fragment.app.C_2;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public class h extends Activity {
    private final ArrayList<Function1> callbacks = new ArrayList<>();

    /** Adds a listener for the moment a context is available; this stand-in needs none. */
    public final void h(g listener) {
    }

    public final b.g l(C_2 contract, Function1 callback) {
        callbacks.add(callback);
        return new b.g(this, callbacks.size() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 0 && requestCode < callbacks.size()) {
            callbacks.get(requestCode).invoke(grantResults.length > 0 && grantResults[0] == 0);
        }
    }
}
