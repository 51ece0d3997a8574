/* Stand-in for AppCompat's list popup window (not served here): c is its list view. */
package l;

public class I0_2 {
    public w0_2 c;
}
