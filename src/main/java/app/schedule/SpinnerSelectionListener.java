/*
 * Handles spinner or list selection events, with the `kind` given at construction choosing the
 * behaviour. Kind 0 switches the current province on `MainActivity`, reloads its districts and
 * refreshes times. Kind 1 only refreshes times. Any other kind unhides list selection on the `c`
 * of an `I0_2` source. Nothing-selected events do nothing for every kind.
 */
package app.schedule;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.AdapterView;

import com.dallevan.app.MainActivity;

import java.util.List;

import l.I0_2;
import l.w0_2;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object source;

    public SpinnerSelectionListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    private final void provinceNothingSelected(AdapterView parent) {}

    private final void districtNothingSelected(AdapterView parent) {}

    private final void popupNothingSelected(AdapterView parent) {}

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.source;
                // Events are ignored until `initialized` is set and while `suppressSelection` is
                // set.
                if (activity.initialized && !activity.suppressSelection) {
                    List list = activity.provinces;
                    // `provinces` must be loaded before selection events arrive. Null is reported
                    // through `Intrinsics` and ends in an exception.
                    if (list == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("provinces");
                        throw null;
                    }
                    String province = (String) list.get(position);
                    // Re-selecting the current province does nothing. A new province resets the
                    // district list with no preselected district and refreshes the times.
                    if (!Intrinsics.areEqual(province, activity.currentProvince)) {
                        activity.currentProvince = province;
                        activity.populateDistricts(province, null);
                        MainActivity.updateTimes(activity);
                    }
                }
                break;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.source;
                if (activity.initialized && !activity.suppressSelection) {
                    MainActivity.updateTimes(activity);
                }
                break;
            }
            default:
                // An invalid position leaves selection hidden.
                if (position != AdapterView.INVALID_POSITION) {
                    w0_2 listViewWrapper = ((I0_2) this.source).c;
                    // A null `c` is skipped.
                    if (listViewWrapper != null) {
                        listViewWrapper.setListSelectionHidden(false);
                    }
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
