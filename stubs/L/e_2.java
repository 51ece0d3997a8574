/* Stand-in for AndroidX's accessibility action (not served here); e is the click action. */
package L;

import android.view.accessibility.AccessibilityNodeInfo;

public final class e_2 {
    public static final e_2 e = new e_2(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    public final AccessibilityNodeInfo.AccessibilityAction a;

    public e_2(AccessibilityNodeInfo.AccessibilityAction a) {
        this.a = a;
    }
}
