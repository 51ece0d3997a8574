/* Stand-in for an AndroidX observer (not served here). */
package G;

public interface d_2 {
    void o();
}
