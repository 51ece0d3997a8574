/* Stand-in for AndroidX's context-available listener of an activity (not served here). */
package f;

public final class g {
    public final h activity;

    public g(h activity) {
        this.activity = activity;
    }
}
