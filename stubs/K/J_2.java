/* Stand-in for AndroidX's ViewCompat (not served here). */
package K;

import java.util.WeakHashMap;

public final class J_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
