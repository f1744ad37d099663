package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Where chooseLocation's map opens: optional starting coordinates.
 */
@MsiSupport
public class ChooseLocationParam {
    public Double latitude;
    public Double longitude;

    /**
     * Coordinates are optional; when given, both must be given and lie on the globe.
     */
    public boolean isValid() {
        if (latitude == null && longitude == null) {
            return true;
        }
        return latitude != null && longitude != null
                && latitude >= -90d && latitude <= 90d
                && longitude >= -180d && longitude <= 180d;
    }
}
