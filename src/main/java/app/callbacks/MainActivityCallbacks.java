/*
 * Built with the MainActivity, it takes the coarse-location permission result: granted finds the
 * nearest district, refused says so in the status line. Built with a computed times map, it turns
 * a (prayer key, label) pair into one line of label and time.
 */
package app.callbacks;

import com.dallevan.app.MainActivity;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MainActivityCallbacks implements Function1 {
    public final MainActivity activity;
    public final Map times;

    public MainActivityCallbacks(MainActivity activity) {
        this.activity = activity;
        this.times = null;
    }

    public MainActivityCallbacks(Map times) {
        this.activity = null;
        this.times = times;
    }

    @Override
    public final Object invoke(Object value) {
        if (activity == null) {
            Pair row = (Pair) value;
            return row.getSecond() + "  " + times.get(row.getFirst());
        }
        if (Boolean.TRUE.equals(value)) {
            activity.detectNearestDistrict();
        } else {
            activity.setStatus("Konum izni verilmedi.");
        }
        return Unit.INSTANCE;
    }
}
