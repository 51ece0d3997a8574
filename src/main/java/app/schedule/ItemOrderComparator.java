/*
 * Sorts objects by one of five rules picked by kind at construction; each rule casts both
 * arguments to its own type, so one comparator must only see elements of that type.
 */
package app.schedule;

import K.B_2;

import Z.o_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

import s.i_2;

/** Comparator whose ordering is chosen by {@code kind}. */
public final class ItemOrderComparator implements Comparator {
    public final int kind;

    public ItemOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // kind 0: QuietWindows by fadeStart ascending, comparing the boxed Long values.
                return ((Comparable) ((QuietWindow) first).fadeStart).compareTo(((QuietWindow) second).fadeStart);
            case 1:
                o_2 firstTask = (o_2) first;
                o_2 secondTask = (o_2) second;
                RecyclerView view = firstTask.d;
                // kind 1: elements with a non-null d come first; then those with a true come
                // first; then larger b first; ties fall back to smaller c first.
                if ((view == null ? 1 : 0) != (secondTask.d == null ? 1 : 0)) {
                    return view != null ? -1 : 1;
                }
                if (firstTask.a == secondTask.a) {
                    int difference = secondTask.b - firstTask.b;
                    if (difference == 0) {
                        return firstTask.c - secondTask.c;
                    }
                    return difference;
                }
                return firstTask.a ? -1 : 1;
            case 2:
                // kind 2: ascending b; kind 3 below orders Views by ascending top edge.
                return ((i_2) first).b - ((i_2) second).b;
            case 3:
                return ((View) first).getTop() - ((View) second).getTop();
            default:
                // Default kind: larger value first; equal values, or a NaN on either side, compare
                // as 0.
                float firstValue = B_2.g((View) first);
                float secondValue = B_2.g((View) second);
                if (firstValue > secondValue) {
                    return -1;
                }
                if (!(firstValue < secondValue)) {
                    return 0;
                }
        }
        // Reached only from the default case when firstValue is below secondValue.
        return 1;
    }
}
