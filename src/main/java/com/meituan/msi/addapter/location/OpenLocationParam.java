package com.meituan.msi.addapter.location;

import com.meituan.msi.annotations.MsiSupport;

/**
 * The place openLocation shows on the map: its coordinates, zoom scale, name and address.
 */
@MsiSupport
public class OpenLocationParam {
    public double latitude;
    public double longitude;
    public double scale;
    public String name;
    public String address;
}
