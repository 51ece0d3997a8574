/* Stand-in for AndroidX's AccessibilityDelegateCompat (not served here). */
package K;

import android.os.Bundle;
import android.view.View;

import L.f_2;

public class b_2 {
    public final View.AccessibilityDelegate a = new View.AccessibilityDelegate();

    public void d(View view, f_2 info) {
        a.onInitializeAccessibilityNodeInfo(view, info.a);
    }

    public boolean g(View view, int action, Bundle arguments) {
        return a.performAccessibilityAction(view, action, arguments);
    }
}
