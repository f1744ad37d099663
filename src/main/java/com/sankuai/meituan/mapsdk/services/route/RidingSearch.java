/*
 * Builds a riding route request. generateCall copies the Query's origin, destination, strategy,
 * waypoints and extensions into a string map with mode RIDING, and stores the call that
 * SearchManager.ridingSearch returns in innerCall. Unlike the driving search, it sends no tmc or
 * multipath parameters.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RidingSearch extends AbstractRoutingSearch<List<RidingRoute>, RidingSearch.Query> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public RidingSearch(Context context, Query query) {
        super(context, query);
        // Runs after the superclass constructor; with no body following, the check needs no
        // return.
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, false, "9eefc6757a0fcf2748c44800e69e0b3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, false, "9eefc6757a0fcf2748c44800e69e0b3f");
        }
    }

    @Override
    public void generateCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "26a7d67aa5a492af591dbd6c57608ad4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "26a7d67aa5a492af591dbd6c57608ad4");
            return;
        }
        // Null Query fields, such as an unset strategy, go into the HashMap as null values rather
        // than being left out.
        Map<String, String> params = new HashMap<>();
        params.put("origin", query.origin);
        params.put("destination", query.destination);
        params.put("mode", "RIDING");

        params.put("strategy", query.strategy);
        params.put("wayPoints", query.wayPoints);
        params.put("extensions", query.extensions);
        // Each call replaces innerCall with a call built from the query's current values.
        innerCall = SearchManager.ridingSearch(context, params);
    }

    public static class Query extends AbstractRoutingSearch.Query {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Null unless set directly or through setStrategy; generateCall sends it unchanged as the
         * strategy parameter.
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
