/*
 * Sets up a walking route search. generateCall copies the query's origin, destination, strategy,
 * wayPoints and extensions into a string map and fixes mode to WALKING. It then keeps the call
 * returned by SearchManager.walkingSearch in the inherited innerCall field. The result type is a
 * list of WalkingRoute, and Query differs from the base only by the strategy string.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalkingSearch extends AbstractRoutingSearch<List<WalkingRoute>, WalkingSearch.Query> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WalkingSearch(Context context, Query query) {
        // The base constructor runs first in every case; the patch check can replace only what
        // comes after it.
        super(context, query);
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, false, "74935fe17ad5fee8c946f7b917cbe057", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, false, "74935fe17ad5fee8c946f7b917cbe057");
        }
    }

    @Override
    public void generateCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf9ebffdeae4b83855b2a367762f9f77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf9ebffdeae4b83855b2a367762f9f77");
            return;
        }
        // Null query fields stay in the map as null values, since HashMap allows them.
        Map<String, String> params = new HashMap<>();
        params.put("origin", query.origin);
        params.put("destination", query.destination);
        params.put("mode", "WALKING");
        params.put("strategy", query.strategy);
        params.put("wayPoints", query.wayPoints);
        params.put("extensions", query.extensions);
        // Only the call object is built here; this method does not run it.
        innerCall = SearchManager.walkingSearch(context, params);
    }

    public static class Query extends AbstractRoutingSearch.Query {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Copied as-is into the strategy parameter of the request map.
         */
        public String strategy;

        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }
    }
}
