package com.meituan.msi.api.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * startLocationUpdate's request: the coordinate system of the fixes (wgs84 or gcj02; empty, the
 * fix's own).
 */
@MsiSupport
public class LocationUpdateApiParam {
    public String type;
}
