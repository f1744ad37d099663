/*
 * Entry point for forward and reverse geocoding. It hands every request and listener to an
 * IGeocodeSearch delegate, which the constructor creates from the Context. The synchronous calls
 * return the delegate's result and let its MTMapException propagate. The asynchronous calls return
 * nothing to the caller, and the two nested interfaces are the callback types passed on to the
 * delegate. When the delegate is absent, each method does nothing or returns null.
 */
package com.sankuai.meituan.mapsdk.search.geocode;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.internal.GeocodeSearchImpl;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.interfaces.IGeocodeSearch;

public final class GeocodeSearch implements IGeocodeSearch {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Delegate that does the actual search work. It stays null only when a patch handled
     * construction; every method below then falls through to its null-safe path.
     */
    public IGeocodeSearch mGeocodeSearch;

    /**
     * Callback type for callers that want a response's raw JSON text with an integer code, in
     * place of parsed result objects.
     */
    public interface OnSearchForJSONListener {
        void onGeocodeSearched(GeocodeQuery geocodeQuery, String json, int code);

        void onReGeocodeSearched(ReGeocodeQuery reGeocodeQuery, String json, int code);
    }

    /**
     * Callback type that delivers a parsed GeocodeResult or ReGeocodeResult with an integer code,
     * alongside the query that produced it.
     */
    public interface OnSearchListener {
        void onGeocodeSearched(GeocodeQuery geocodeQuery, GeocodeResult geocodeResult, int code);

        void onReGeocodeSearched(ReGeocodeQuery reGeocodeQuery, ReGeocodeResult reGeocodeResult, int code);
    }

    /**
     * Builds a GeocodeSearchImpl from the context unless a patch takes over the constructor; in
     * that case no delegate is created here.
     */
    public GeocodeSearch(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 8926497)) {
            PatchProxy.accessDispatch(params, this, redirect, 8926497);
        } else if (this.mGeocodeSearch == null) {
            this.mGeocodeSearch = new GeocodeSearchImpl(context);
        }
    }

    /**
     * Blocks until the delegate returns. A null return comes either from the delegate itself or
     * from a missing delegate, and the caller cannot tell which from the value alone.
     */
    public final GeocodeResult getGeocode(GeocodeQuery geocodeQuery) throws MTMapException {
        Object[] params = {geocodeQuery};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 10984070)) {
            return (GeocodeResult) PatchProxy.accessDispatch(params, this, redirect, 10984070);
        }
        IGeocodeSearch iGeocodeSearch = this.mGeocodeSearch;
        if (iGeocodeSearch != null) {
            return iGeocodeSearch.getGeocode(geocodeQuery);
        }
        return null;
    }

    /**
     * Returns at once with no declared exception. Without a delegate the query is dropped
     * silently.
     */
    public final void getGeocodeAsync(GeocodeQuery geocodeQuery) {
        Object[] params = {geocodeQuery};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 14938146)) {
            PatchProxy.accessDispatch(params, this, redirect, 14938146);
            return;
        }
        IGeocodeSearch iGeocodeSearch = this.mGeocodeSearch;
        if (iGeocodeSearch != null) {
            iGeocodeSearch.getGeocodeAsync(geocodeQuery);
        }
    }

    /**
     * Same pattern as getGeocode for coordinate-to-address lookups: a missing delegate yields
     * null, and delegate failures surface as MTMapException.
     */
    public final ReGeocodeResult getReGeocode(ReGeocodeQuery reGeocodeQuery) throws MTMapException {
        Object[] params = {reGeocodeQuery};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4045528)) {
            return (ReGeocodeResult) PatchProxy.accessDispatch(params, this, redirect, 4045528);
        }
        IGeocodeSearch iGeocodeSearch = this.mGeocodeSearch;
        if (iGeocodeSearch != null) {
            return iGeocodeSearch.getReGeocode(reGeocodeQuery);
        }
        return null;
    }

    public final void getReGeocodeAsync(ReGeocodeQuery reGeocodeQuery) {
        Object[] params = {reGeocodeQuery};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 3284738)) {
            PatchProxy.accessDispatch(params, this, redirect, 3284738);
            return;
        }
        IGeocodeSearch iGeocodeSearch = this.mGeocodeSearch;
        if (iGeocodeSearch != null) {
            iGeocodeSearch.getReGeocodeAsync(reGeocodeQuery);
        }
    }

    /**
     * Replaces whatever listener the delegate held. With no delegate, the listener is discarded
     * and no callbacks can follow.
     */
    public final void setOnSearchListener(OnSearchListener onSearchListener) {
        Object[] params = {onSearchListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2520718)) {
            PatchProxy.accessDispatch(params, this, redirect, 2520718);
            return;
        }
        IGeocodeSearch iGeocodeSearch = this.mGeocodeSearch;
        if (iGeocodeSearch != null) {
            iGeocodeSearch.setOnSearchListener(onSearchListener);
        }
    }

    /**
     * Registers the JSON-text callback with the delegate; with no delegate the call has no effect.
     */
    public final void setOnSearchForJSONListener(OnSearchForJSONListener onSearchForJSONListener) {
        Object[] params = {onSearchForJSONListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4996043)) {
            PatchProxy.accessDispatch(params, this, redirect, 4996043);
            return;
        }
        IGeocodeSearch iGeocodeSearch = this.mGeocodeSearch;
        if (iGeocodeSearch != null) {
            iGeocodeSearch.setOnSearchForJSONListener(onSearchForJSONListener);
        }
    }
}
