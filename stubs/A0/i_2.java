/* Stand-in for Material's relative corner size (not served here): a fraction of the shorter side. */
package A0;

public final class i_2 {
    public final float a;

    public i_2(float a) {
        this.a = a;
    }
}
