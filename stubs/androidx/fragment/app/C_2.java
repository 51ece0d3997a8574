/* Stand-in for AndroidX's activity-result contract (not served here); kind 2 requests a permission. */
package androidx.fragment.app;

public final class C_2 {
    public final int kind;

    public C_2(int kind) {
        this.kind = kind;
    }
}
