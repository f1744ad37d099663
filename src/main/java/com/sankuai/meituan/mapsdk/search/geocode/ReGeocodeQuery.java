/*
 * Reverse-geocoding query, filled by a constructor and then by setters; the business and platform
 * fields live in BaseQuery, while key, location, radius and callback are this class's own. Radius
 * and callback stay null unless they are set.
 */
package com.sankuai.meituan.mapsdk.search.geocode;

import com.sankuai.meituan.mapsdk.search.core.BaseQuery;
import com.sankuai.meituan.mapsdk.search.core.SearchPlatform;

/**
 * Reverse-geocoding request: the key and the location ("longitude,latitude"), with an optional
 * search radius in metres and callback. Its own fields become the request's query parameters.
 */
public final class ReGeocodeQuery extends BaseQuery {
    public String key;
    public String location;
    public String radius;
    public String callback;

    /**
     * The two-argument form sends an empty business and a null platform.
     */
    public ReGeocodeQuery(String key, String location) {
        this(key, location, "", null);
    }

    public ReGeocodeQuery(String key, String location, String biz, SearchPlatform searchPlatform) {
        this.key = key;
        this.location = location;
        this.biz = biz;
        this.searchPlatform = searchPlatform;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLocation() {
        return location;
    }

    /**
     * The location, radius and callback setters return this so that calls can chain, as in new
     * ReGeocodeQuery(k, loc).setRadius("500"). setKey returns nothing, so it ends a chain.
     */
    public ReGeocodeQuery setLocation(String location) {
        this.location = location;
        return this;
    }

    public String getRadius() {
        return radius;
    }

    public ReGeocodeQuery setRadius(String radius) {
        this.radius = radius;
        return this;
    }

    public String getCallback() {
        return callback;
    }

    public ReGeocodeQuery setCallback(String callback) {
        this.callback = callback;
        return this;
    }
}
