/* Clamping helpers of QuietService's volume path. */
package math;

public final class MathUtils {
    /** Into 0..1; NaN passes through. */
    public static double clampUnit(double value) {
        return Math.max(0.0d, Math.min(1.0d, value));
    }

    public static int coerceIn(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
