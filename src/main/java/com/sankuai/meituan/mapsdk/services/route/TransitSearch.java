/*
 * Sets up a public-transit route search. generateCall turns the query into a flat string map with
 * mode fixed to TRANSIT and stores the call that SearchManager.transitSearch returns in the
 * inherited innerCall field. The result type is a list of TransitRoute, and Query adds only a
 * strategy string to the inherited origin, destination, way-point and extension fields.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransitSearch extends AbstractRoutingSearch<List<TransitRoute>, TransitSearch.Query> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * super runs before the patch check, so the base setup happens even when a patch handles the
     * rest.
     */
    public TransitSearch(Context context, Query query) {
        super(context, query);
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, false, "b64885e6a9013ce0751b97f0703b65ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, false, "b64885e6a9013ce0751b97f0703b65ea");
        }
    }

    @Override
    public void generateCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3e5708353f280f0e8de15ba672ad066e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3e5708353f280f0e8de15ba672ad066e");
            return;
        }
        // HashMap accepts null values, so any unset query field is passed on as a key mapped to
        // null rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("origin", query.origin);
        params.put("destination", query.destination);
        // Fixed for this class; WalkingSearch builds the same map with WALKING.
        params.put("mode", "TRANSIT");
        params.put("strategy", query.strategy);
        params.put("wayPoints", query.wayPoints);
        params.put("extensions", query.extensions);
        // Only the call object is built and stored here; this method does not run it.
        innerCall = SearchManager.transitSearch(context, params);
    }

    public static class Query extends AbstractRoutingSearch.Query {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Sent unchanged as the strategy parameter.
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
