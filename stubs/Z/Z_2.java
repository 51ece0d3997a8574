/* Stand-in for AndroidX's RecyclerView.ViewHolder (not served here). */
package Z;

import android.view.View;

public class Z_2 {
    public final View itemView;

    public Z_2(View itemView) {
        this.itemView = itemView;
    }
}
