/* Stand-in for a non-public part of Kotlin's standard library: the API level it reads, null on the JVM. */
package K0;

public final class a_2 {
    public static final Integer a = null;
}
