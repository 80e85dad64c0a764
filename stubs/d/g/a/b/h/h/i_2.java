/** Stand-in for the Maps RuntimeRemoteException. */
package d.g.a.b.h.h;

import android.os.RemoteException;

/**
 * Stand-in for the Maps RuntimeRemoteException under its short name.
 */
public final class i_2 extends RuntimeException {

    public i_2(RemoteException e) {
        super(e);
    }
}
