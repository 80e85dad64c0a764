/** Stand-in for the Maps IBitmapDescriptorFactoryDelegate. */
package d.g.a.b.g.e;

import android.os.IInterface;

/**
 * Stand-in for the Maps IBitmapDescriptorFactoryDelegate under its short name.
 */
public interface f_2 extends IInterface {

    String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";
}
