/* Stand-in for Material's styleable arrays (not served here). */
package g0;

public final class a_2 {
    public static final int[] r = {android.R.attr.textSize, android.R.attr.lineHeight, android.R.attr.lineSpacingExtra};
    public static final int[] u = {android.R.attr.radius};
}
