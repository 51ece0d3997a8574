/* Stand-in for AndroidX's AccessibilityNodeInfoCompat (not served here): a wraps the platform node. */
package L;

import android.view.accessibility.AccessibilityNodeInfo;

public final class f_2 {
    public final AccessibilityNodeInfo a;

    public f_2(AccessibilityNodeInfo a) {
        this.a = a;
    }

    public final void h(Object collectionItemInfo) {
        a.setCollectionItemInfo((AccessibilityNodeInfo.CollectionItemInfo) collectionItemInfo);
    }

    public final void b(e_2 action) {
        a.addAction(action.a);
    }
}
