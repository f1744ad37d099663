package com.sankuai.meituan.mapsdk.search.geocode;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply of a geocoding search: the places found for the address, and the data source.
 */
public final class GeocodeResult {

    @SerializedName("data")
    public List<Geocode> geocodes;

    @SerializedName("source")
    public String source;

    public List<Geocode> getGeocodes() {
        return geocodes;
    }

    public void setGeocodes(List<Geocode> geocodes) {
        this.geocodes = geocodes;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
