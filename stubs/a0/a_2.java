/* Stand-in for AppCompat's saved-state provider of an activity (not served here). */
package a0;

public final class a_2 {
    public final Object activity;

    public a_2(Object activity) {
        this.activity = activity;
    }
}
