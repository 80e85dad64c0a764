package app.animation;

import com.google.android.gms.maps.model.LatLng;

/**
 * How a moving map marker passes between two points: the position at each fraction of the move.
 */
public interface AnimationConfig {

    /** The point at fraction (0 to 1) of the way from a to b. */
    LatLng interpolate(float fraction, LatLng a, LatLng b);

    /**
     * Moves in a straight line in latitude and longitude, taking the shorter way round across the
     * 180th meridian.
     */
    class Builder implements AnimationConfig {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
