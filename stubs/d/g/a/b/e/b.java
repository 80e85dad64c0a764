/** Stand-in for Play services' IObjectWrapper. */
package d.g.a.b.e;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' IObjectWrapper under its short name: an object passed across a binder
 * call.
 */
public interface b extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    /**
     * Stand-in for IObjectWrapper.Stub: a local wrapper of one object; a(binder) = asInterface.
     */
    class a extends Binder implements b {

        /** The wrapped object. */
        public final Object value;

        public a(Object value) {
            this.value = value;
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The wrapper behind the binder, or null. */
        public static b a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof b ? (b) local : null;
        }
    }
}
