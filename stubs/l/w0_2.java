/* Stand-in for AppCompat's drop-down list view (not served here). */
package l;

import android.content.Context;
import android.widget.ListView;

public class w0_2 extends ListView {
    public boolean selectionHidden;

    public w0_2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        selectionHidden = hidden;
    }
}
