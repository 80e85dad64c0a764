/** Stand-in for androidx ContextCompat: the platform Context calls. */
package androidx.core.content;

import android.content.Context;

/**
 * Static helpers over Context.
 */
public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
