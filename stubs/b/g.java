/* Stand-in for AndroidX's activity-result launcher (not served here): l0 requests one permission. */
package b;

import f.h;

public final class g {
    private final h activity;
    private final int requestCode;

    public g(h activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public final void l0(String permission) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
