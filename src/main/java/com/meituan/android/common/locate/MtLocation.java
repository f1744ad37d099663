package com.meituan.android.common.locate;

import android.location.Location;

/**
 * A location as the locate SDK hands it out: a platform Location with the SDK's status code
 * (0 for a fix; other codes tell why there is none).
 */
public class MtLocation extends Location {

    private int statusCode;

    public MtLocation(String provider) {
        super(provider);
    }

    public MtLocation(String provider, int statusCode) {
        super(provider);
        this.statusCode = statusCode;
    }

    public MtLocation(Location location) {
        super(location);
        if (location instanceof MtLocation) {
            this.statusCode = ((MtLocation) location).statusCode;
        }
    }

    public MtLocation(Location location, int statusCode) {
        super(location);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
