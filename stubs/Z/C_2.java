/* Stand-in for AndroidX's RecyclerView.Adapter (not served here): a counts, c binds, d creates. */
package Z;

import android.view.ViewGroup;

public abstract class C_2 {
    public abstract int a();

    public abstract void c(Z_2 holder, int position);

    public abstract Z_2 d(ViewGroup parent);
}
