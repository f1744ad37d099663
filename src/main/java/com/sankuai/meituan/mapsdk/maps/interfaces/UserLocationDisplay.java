/*
 * Receives the values that shape how the user's position is shown: authorization status, location,
 * heading, line heading and accuracy radius. Style options can be given either as a JSON string or
 * as a StandardLocationOptions object.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import com.sankuai.meituan.mapsdk.maps.model.AuthStatus;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.StandardLocationOptions;

public interface UserLocationDisplay {


    void setAuthStatus(AuthStatus authStatus);

    void setHeading(float heading);

    void setAccuracyRadius(float accuracyRadius);

    void setLocation(LatLng location);

    void setLineHeading(float lineHeading);

    void setStandardLocationOptionsJSON(String options);

    void setStandLocationOptions(StandardLocationOptions options);

    /**
     * Returns the user-location style as a JSON string.
     */
    String getUserLocationStyleJSON();

}
