package com.sankuai.meituan.mapsdk.search.geocode;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of a reverse-geocoding search: the address found at the location, and the data
 * source.
 */
public final class ReGeocodeResult {

    @SerializedName("data")
    public ReGeocode reGeocode;

    @SerializedName("source")
    public String source;

    public ReGeocode getReGeocode() {
        return reGeocode;
    }

    public void setReGeocode(ReGeocode reGeocode) {
        this.reGeocode = reGeocode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
