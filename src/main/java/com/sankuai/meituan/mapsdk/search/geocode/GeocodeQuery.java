/*
 * Describes one forward geocoding request: the key and address to resolve, an optional city and
 * callback, and biz and searchPlatform stored in fields inherited from BaseQuery. The address,
 * city and callback setters return the query itself so calls can be chained; setKey returns
 * nothing.
 */
package com.sankuai.meituan.mapsdk.search.geocode;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.search.core.BaseQuery;
import com.sankuai.meituan.mapsdk.search.core.SearchPlatform;

public final class GeocodeQuery extends BaseQuery {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String address;
    public String callback;
    public String city;
    public String key;

    /**
     * Delegates with an empty biz and a null search platform, so only the key and address come
     * from the caller.
     */
    public GeocodeQuery(String key, String address) {
        this(key, address, "", null);
        Object[] params = {key, address};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8681741)) {
            PatchProxy.accessDispatch(params, this, redirect, 8681741);
        }
    }

    /**
     * Stores the arguments as given, with no null or empty checks; city and callback stay null
     * until their setters run.
     */
    public GeocodeQuery(String key, String address, String biz, SearchPlatform searchPlatform) {
        Object[] params = {key, address, biz, searchPlatform};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10991035)) {
            PatchProxy.accessDispatch(params, this, redirect, 10991035);
            return;
        }
        this.key = key;
        this.address = address;
        this.biz = biz;
        this.searchPlatform = searchPlatform;
    }

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getAddress() {
        return this.address;
    }

    public final GeocodeQuery setAddress(String address) {
        this.address = address;
        return this;
    }

    public final String getCity() {
        return this.city;
    }

    public final GeocodeQuery setCity(String city) {
        this.city = city;
        return this;
    }

    public final String getCallback() {
        return this.callback;
    }

    public final GeocodeQuery setCallback(String callback) {
        this.callback = callback;
        return this;
    }
}
