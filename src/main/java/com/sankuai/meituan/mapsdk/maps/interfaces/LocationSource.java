/*
 * Lets a caller feed positions through a listener. activate receives a DeprecatedLocationListener,
 * which may also be a MapLocationListener, and updates arrive through onLocationChanged.
 * deactivate takes no listener.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

import com.sankuai.meituan.mapsdk.maps.model.MapLocation;

/**
 * &#20301;&#32622;&#34917;&#20805;&#33021;&#21147;&#25509;&#21475;&#12290;
 */
public interface LocationSource {

    /**
     * &#26631;&#20934;&#23450;&#20301;&#25968;&#25454;
     */
    @Deprecated
    interface DeprecatedLocationListener {
        @Deprecated
        void onLocationChanged(Location location);
    }

    /**
     * MapLocation&#23450;&#20301;&#25968;&#25454;
     */
    interface MapLocationListener extends DeprecatedLocationListener {
        /**
         * This overloads the inherited method rather than overriding it, so any
         * MapLocationListener must implement both the Location and the MapLocation versions.
         */
        void onLocationChanged(MapLocation location);
    }

    /**
     * &#28608;&#27963;&#23450;&#20301;&#34917;&#20805;&#12290;&#20197;&#20415;&#22312;&#23450;&#20301;&#25968;&#25454;&#21487;&#29992;&#26102;&#65292;&#36890;&#30693;&#22320;&#22270;
     */
    void activate(DeprecatedLocationListener locationListener);

    /**
     * Unlike activate, this takes no listener argument.
     */
    void deactivate();

}
