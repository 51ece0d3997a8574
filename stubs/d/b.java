/* Stand-in for AndroidX's saved-state registry (not served here): providers are kept by key. */
package d;

import java.util.HashMap;

public final class b {
    public static final HashMap<String, a0.a_2> providers = new HashMap<>();

    public static void e(String key, a0.a_2 provider) {
        providers.put(key, provider);
    }
}
