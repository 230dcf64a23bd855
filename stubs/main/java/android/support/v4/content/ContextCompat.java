// Stand-in for the support library's ContextCompat (not served): asks the framework for the permission state.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // This needs API 23, whereas the support library's version uses checkPermission and also
        // works on older releases.
        return context.checkSelfPermission(permission);
    }
}
