/*
 * Stand-in for the AMap location SDK's fix (com.amap.api.location): error code 0 with the set
 * position, or 12 (no location) when none is set.
 */
package com.amap.api.location;

public class AMapLocation {
    private int errorCode;
    private double latitude;
    private double longitude;
    private String address;

    AMapLocation(String latitude, String longitude, String address) {
        if (latitude == null || longitude == null) {
            errorCode = 12;
            return;
        }
        this.latitude = Double.parseDouble(latitude);
        this.longitude = Double.parseDouble(longitude);
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    /** 1: GPS */
    public int getLocationType() {
        return errorCode == 0 ? 1 : 0;
    }

    public float getAccuracy() {
        return 0f;
    }
}
