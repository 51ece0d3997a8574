/* Stand-in for a Material runnable (not served here): kind 8 lays its view out again. */
package B0;

import android.view.View;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 8) {
            ((View) target).requestLayout();
        }
    }
}
