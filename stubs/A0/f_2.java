/* Stand-in for AndroidX's collection item info (not served here). */
package A0;

import android.view.accessibility.AccessibilityNodeInfo;

public final class f_2 {
    public static Object B(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
    }
}
