/*
 * Stands in for Baidu location's BDLocation: a fix from Android's LocationManager (device
 * coordinates, not converted to Baidu's) with the city that Geocoder gives for it, if any.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** null when Geocoder has no address for the fix */
    public String getCity() {
        return city;
    }
}
