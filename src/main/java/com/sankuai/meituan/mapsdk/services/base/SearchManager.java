/*
 * Builds POI search, geocoding, reverse-geocoding and route-planning requests for a map service.
 * Each public static method takes a Context and a map of query parameters and first offers the
 * call to an installed patch through PatchProxy. Otherwise it passes the map through the inherited
 * preInject and addHeaders helpers, then hands the params and headers to the shared SEARCH_API
 * proxy. SearchApi declares the endpoints as annotated GET methods, and the String constants are
 * the keys callers put into the map. The methods only build and return a Call; none of them
 * executes it.
 */
package com.sankuai.meituan.mapsdk.services.base;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.config.BaseBean;
import com.sankuai.meituan.mapsdk.mapcore.config.CommonManager;
import com.sankuai.meituan.mapsdk.mapcore.network.ServiceFactory;
import com.sankuai.meituan.mapsdk.services.geo.GeoCodeResult;
import com.sankuai.meituan.mapsdk.services.geo.ReGeoCodeResult;
import com.sankuai.meituan.mapsdk.services.poi.PoiResult;
import com.sankuai.meituan.mapsdk.services.route.DrivingRoute;
import com.sankuai.meituan.mapsdk.services.route.RidingRoute;
import com.sankuai.meituan.mapsdk.services.route.TransitRoute;
import com.sankuai.meituan.mapsdk.services.route.WalkingRoute;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the class is used without an instance; preInject and addHeaders are
 * called unqualified from static methods, so they are static helpers reached through
 * CommonManager.
 */
public class SearchManager extends CommonManager {
    /**
     * Keys for the params map; each entry is sent as a query parameter, so the key string goes out
     * exactly as written.
     */
    public static final String REGION = "region";
    public static final String CITY_LIMIT = "citylimit";

    public static final String PAGE = "page";
    public static final String PAGE_SIZE = "pagesize";
    public static final String LOCATION = "location";

    public static final String KEYWORD = "keyword";
    public static final String RADIUS = "radius";
    public static final String SCENARIO = "scenario";
    public static final String EXTENSIONS = "extensions";

    public static final String CITY = "city";
    public static final String ADDRESS = "address";
    public static final String TMC = "tmc";
    public static final String MODE = "mode";
    public static final String STRATEGY = "strategy";
    public static final String MULTIPATH = "multipath";
    /**
     * Deprecated for callers, yet nothing here strips it, so a map that still contains this key
     * sends it as a query parameter like any other.
     */
    @Deprecated
    public static final String FILTER = "filter";
    public static final String ADVANCEDFILTER = "advancedfilter";
    public static final String ORDER_BY = "orderby";
    public static final String ORIGIN = "origin";
    public static final String DESTINATION = "destination";
    /**
     * Unlike the other keys this one is camel-case; the string is sent unchanged, so callers
     * should use the constant rather than retyping it in lowercase.
     */
    public static final String WAYPOINTS = "wayPoints";

    /**
     * Patch hook shared by every method in this class; each method passes it to
     * PatchProxy.isSupport and runs its own body only when that check fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once during class initialization and reused by every method; an exception thrown by
     * ServiceFactory.create here would surface as an initialization error on first use of
     * SearchManager.
     */
    public static final SearchApi SEARCH_API = ServiceFactory.INSTANCE.create(SearchApi.class);

    /**
     * When a patch claims this method, its return value is cast to Call and returned without
     * calling preInject, addHeaders or the API; the same pattern repeats in every method below.
     */
    public static Call<BaseBean<PoiResult>> poiSearch(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "47704a3851004a433c11993216888ae4",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "47704a3851004a433c11993216888ae4");
        }
        // preInject runs before addHeaders on the same map, so any entries it adds or changes are
        // seen both by header building and by the query string.
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        // The same params instance becomes the query map, and the headers overload of search is
        // used; the returned Call is built here but not executed.
        return SEARCH_API.search(params, headers);
    }

    /**
     * Same flow as poiSearch against the geo endpoint, with the result typed as a list of
     * GeoCodeResult.
     */
    public static Call<BaseBean<List<GeoCodeResult>>> geo(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "f5049cc2fea902696e1e1c31288e8e73",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "f5049cc2fea902696e1e1c31288e8e73");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.geo(params, headers);
    }

    /**
     * Same flow against the regeo endpoint, returning a single ReGeoCodeResult rather than a list.
     */
    public static Call<BaseBean<ReGeoCodeResult>> revGeo(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d546e32892eb2097db7d9d92335d2466",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "d546e32892eb2097db7d9d92335d2466");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.reGeo(params, headers);
    }

    /**
     * Targets regeo/text, whose payload is declared as a plain String rather than a parsed result
     * object.
     */
    public static Call<BaseBean<String>> textReGeo(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2b079c8e478e36bb63e3b39e7fa3e019",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "2b079c8e478e36bb63e3b39e7fa3e019");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.textReGeo(params, headers);
    }

    /**
     * ridingSearch, drivingSearch, walkingSearch and transitSearch all call the same routing path;
     * only the declared result type differs, so anything that selects the travel mode has to be
     * carried in params.
     */
    public static Call<BaseBean<List<RidingRoute>>> ridingSearch(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "d38684dc0b36960c8356e494d1b87742",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "d38684dc0b36960c8356e494d1b87742");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.riding(params, headers);
    }

    public static Call<BaseBean<List<DrivingRoute>>> drivingSearch(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1f568b22c3b0db3024794170230005c5",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "1f568b22c3b0db3024794170230005c5");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.driving(params, headers);
    }

    public static Call<BaseBean<List<WalkingRoute>>> walkingSearch(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "2ef5178be1545550e1ae3af367111e3f",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "2ef5178be1545550e1ae3af367111e3f");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.walking(params, headers);
    }

    public static Call<BaseBean<List<TransitRoute>>> transitSearch(Context context, Map<String, String> params) {
        Object[] args = {context, params};
        ChangeQuickRedirect redirect = SearchManager.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "b3ac4964c8c3536bd3ee022126702fc7",
                4611686018427387904L)) {
            return (Call) PatchProxy.accessDispatch(args, null, redirect, true,
                    "b3ac4964c8c3536bd3ee022126702fc7");
        }
        preInject(context, params);
        Map<String, String> headers = addHeaders(context, params);
        return SEARCH_API.transit(params, headers);
    }

    interface SearchApi {
        @GET("search")
        Call<BaseBean<PoiResult>> search(@QueryMap Map<String, String> params);

        @GET("search")
        Call<BaseBean<PoiResult>> search(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        @GET("geo")
        Call<BaseBean<List<GeoCodeResult>>> geo(@QueryMap Map<String, String> params);

        @GET("geo")
        Call<BaseBean<List<GeoCodeResult>>> geo(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        @GET("regeo")
        Call<BaseBean<ReGeoCodeResult>> reGeo(@QueryMap Map<String, String> params);

        @GET("regeo")
        Call<BaseBean<ReGeoCodeResult>> reGeo(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        @GET("regeo/text")
        Call<BaseBean<String>> textReGeo(@QueryMap Map<String, String> params);

        @GET("regeo/text")
        Call<BaseBean<String>> textReGeo(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        /**
         * Four methods share this path, so the response body is parsed into whichever route type
         * the called method declares, whatever the server actually returned.
         */
        @GET("routing")
        Call<BaseBean<List<RidingRoute>>> riding(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<RidingRoute>>> riding(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        @GET("routing")
        Call<BaseBean<List<DrivingRoute>>> driving(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<DrivingRoute>>> driving(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        @GET("routing")
        Call<BaseBean<List<WalkingRoute>>> walking(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<WalkingRoute>>> walking(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);

        @GET("routing")
        Call<BaseBean<List<TransitRoute>>> transit(@QueryMap Map<String, String> params);

        @GET("routing")
        Call<BaseBean<List<TransitRoute>>> transit(@QueryMap Map<String, String> params, @HeaderMap Map<String, String> headers);
    }
}
