// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: only the members the app calls; no route service stands behind it, so every search answers without a route.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_SERVICE_NOT_AVAILBALE = 1002;

    public AMapException(String message) {
        super(message);
    }
}
