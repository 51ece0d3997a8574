/* Stand-in for a RecyclerView prefetch task (not served here). */
package Z;

import androidx.recyclerview.widget.RecyclerView;

public final class o_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
