/* Stand-in for Material's shape model and its builder (not served here): four corner sizes. */
package A0;

public final class k_2 {
    public i_2 e = new i_2(0f), f = new i_2(0f), g = new i_2(0f), h = new i_2(0f);

    /** A builder holding this model's corners. */
    public final k_2 e() {
        k_2 copy = new k_2();
        copy.e = e;
        copy.f = f;
        copy.g = g;
        copy.h = h;
        return copy;
    }

    /** The model this builder describes. */
    public final k_2 a() {
        return e();
    }
}
