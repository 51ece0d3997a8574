/* Stand-in for AndroidX's cache of enabled notification-listener packages (not served here). */
package z;

import java.util.HashSet;
import java.util.Set;

public final class f_2 {
    public static final Object b = new Object();
    public static String c;
    public static Set<String> d = new HashSet<>();
}
