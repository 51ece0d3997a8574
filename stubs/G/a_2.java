/* Stand-in for AndroidX's SDK extension check (not served here). */
package G;

import android.os.ext.SdkExtensions;

public final class a_2 {
    public static int a(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
