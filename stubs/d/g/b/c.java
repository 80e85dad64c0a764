/** Stand-in for com.google.firebase.FirebaseApp. */
package d.g.b;

import android.content.Context;

/**
 * Stand-in for com.google.firebase.FirebaseApp under its short name: a(context) = initializeApp,
 * which keeps the one app instance.
 */
public class c {

    private static c instance;

    public final Context context;

    private c(Context context) {
        this.context = context;
    }

    /** Creates the default app on the first call and returns it. */
    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c(context.getApplicationContext());
        }
        return instance;
    }
}
