package app.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A position report of a school vehicle: where it was (latitude, longitude), when (epoch seconds),
 * its speed in km/h and heading in degrees.
 */
public class VehicleLocation {
    private String vehicleId;
    private String name;
    private double latitude;
    private double longitude;
    /**
     * Speed and heading are kept as text and are "0" until set.
     */
    private String speed = "0";
    private String heading = "0";
    private long timestamp;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getName() {
        return name;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public String getSpeed() {
        return speed;
    }

    public String getHeading() {
        return heading == null ? "0" : heading;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** Two reports are the same when they are of one vehicle at one time and place. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VehicleLocation)) return false;
        VehicleLocation other = (VehicleLocation) o;
        // Coordinates are compared with ==, so two reports match only on exactly equal values;
        // name, speed and heading play no part.
        return timestamp == other.timestamp && latitude == other.latitude && longitude == other.longitude
                && (vehicleId == null ? other.vehicleId == null : vehicleId.equals(other.vehicleId));
    }

    @Override
    public int hashCode() {
        // Uses only vehicle id and timestamp, which equals also compares, so equal reports always
        // hash alike.
        return (vehicleId == null ? 0 : vehicleId.hashCode()) * 31 + Long.hashCode(timestamp);
    }
}
