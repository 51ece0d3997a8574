/* Stand-in for AndroidX's ViewCompat elevation call (not served here). */
package K;

import android.view.View;

public final class B_2 {
    public static float g(View view) {
        return view.getZ();
    }
}
