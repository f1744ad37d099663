/*
 * Builds a driving route request whose result is a list of DrivingRoute. A Query carries origin,
 * destination, waypoints and driving options, and generateCall turns it into a string map that
 * SearchManager.drivingSearch receives; the call it returns is stored in the inherited innerCall
 * field. Both DrivingSearch methods first ask Robust's PatchProxy whether an installed patch
 * should run instead of the body.
 */
package com.sankuai.meituan.mapsdk.services.route;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.services.base.SearchManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrivingSearch extends AbstractRoutingSearch<List<DrivingRoute>, DrivingSearch.Query> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DrivingSearch(Context context, Query query) {
        super(context, query);
        // The patch check runs only after super(context, query) has finished, and needs no return
        // because nothing follows it.
        if (PatchProxy.isSupport(new Object[]{context, query}, this, changeQuickRedirect, false, "e80ed1c621efd145dc8bad69424985f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, query}, this, changeQuickRedirect, false, "e80ed1c621efd145dc8bad69424985f2");
        }
    }

    @Override
    public void generateCall() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ccd3d670c761898150f711744e455e9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ccd3d670c761898150f711744e455e9e");
            return;
        }
        // HashMap accepts null values, so a Query field left unset, such as strategy, is still put
        // into the map as a key mapped to null.
        Map<String, String> params = new HashMap<>();
        params.put("origin", query.origin);
        params.put("destination", query.destination);
        params.put("mode", "DRIVING");

        params.put("strategy", query.strategy);
        params.put("wayPoints", query.wayPoints);
        params.put("extensions", query.extensions);
        // Booleans are sent as text: a Query with tmc set to true and multipath left false yields
        // tmc "true" and multipath "false".
        params.put("tmc", String.valueOf(query.isTmc()));
        params.put("multipath", String.valueOf(query.isMultipath()));
        // Overwrites innerCall, so calling generateCall again replaces the earlier call with one
        // built from the query's current fields.
        innerCall = SearchManager.drivingSearch(context, params);
    }

    public static class Query extends AbstractRoutingSearch.Query {

        public static ChangeQuickRedirect changeQuickRedirect;
        public String strategy;
        public boolean tmc;
        public boolean multipath;


        public String getStrategy() {
            return strategy;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }

        public boolean isTmc() {
            return tmc;
        }

        public void setTmc(boolean tmc) {
            this.tmc = tmc;
        }

        public boolean isMultipath() {
            return multipath;
        }

        public void setMultipath(boolean multipath) {
            this.multipath = multipath;
        }
    }
}
