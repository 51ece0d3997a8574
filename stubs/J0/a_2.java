/* Stand-in for a non-public part of Kotlin's standard library: Throwable.addSuppressed, reflected. */
package J0;

import java.lang.reflect.Method;

public final class a_2 {
    public static final Method a;

    static {
        Method method;
        try {
            method = Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            method = null;
        }
        a = method;
    }
}
