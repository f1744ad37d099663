package com.sankuai.meituan.mapsdk.services;

import com.sankuai.meituan.mapsdk.mapcore.utils.MTMapException;

/**
 * Base of the map search services (POI, geocoding, reverse geocoding, routing): holds the query
 * that the search builds its request from; executeAsync sends it and answers the search's callback
 * (SearchCallback).
 *
 * @param <T> the result type
 * @param <B> the query type
 */
public abstract class BaseSearch<T, B extends BaseSearch.BaseQuery> {

    public B query;

    public BaseSearch(B query) {
        this.query = query;
    }

    public B getQuery() {
        return query;
    }

    public abstract T execute() throws MTMapException;

    public abstract void executeAsync();

    /** Cancels the request in flight, if any. */
    public abstract void cancel();

    /**
     * Base of the searches' query objects: the map key that the request is sent with.
     */
    public static class BaseQuery {
        public String mapKey;

        public String getMapKey() {
            return mapKey;
        }

        public void setMapKey(String mapKey) {
            this.mapKey = mapKey;
        }
    }
}
