/** Stand-in for the Maps IBitmapDescriptorFactoryDelegate proxy. */
package d.g.a.b.g.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import d.g.a.b.e.b;

/**
 * Stand-in for the Maps IBitmapDescriptorFactoryDelegate proxy under its short name; its remote is
 * the local {@link Service}, which answers call 1 (fromResource) with a wrapper of the resource id.
 */
public class h_2 extends a implements f_2 {

    public h_2(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    /** The bitmap descriptor factory as the map service runs it. */
    public static class Service extends Binder {

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                int resourceId = data.readInt();
                reply.writeNoException();
                reply.writeStrongBinder(new b.a(resourceId));
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
