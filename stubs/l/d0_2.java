/* Stand-in for AppCompat's TextView (not served here). */
package l;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class d0_2 extends TextView {
    public d0_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
