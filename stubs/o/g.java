/* Stand-in for AndroidX's ArraySet (not served here): a set made with a capacity. */
package o;

import java.util.LinkedHashSet;

public final class g<E> extends LinkedHashSet<E> {
    public g(int capacity) {
        super(Math.max(capacity, 1));
    }
}
