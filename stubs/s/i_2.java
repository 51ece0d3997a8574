/* Stand-in for an AndroidX item with an order value b (not served here). */
package s;

public final class i_2 {
    public int b;
}
