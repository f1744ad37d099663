/*
 * Runs forward and reverse geocoding over the inherited client. Each blocking call sends the query
 * to its URL and returns the parsed result, or turns the failure into an MTMapException, logs it
 * and rethrows it. Each async call enqueues one request per registered listener: the typed
 * listener gets a parsed result and the JSON listener gets a String, so with both set the same
 * query is sent twice. Listeners are read again when the response arrives, so replacing or
 * clearing one before then changes or drops the delivery.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeResult;
import com.sankuai.meituan.mapsdk.search.geocode.GeocodeSearch;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeQuery;
import com.sankuai.meituan.mapsdk.search.geocode.ReGeocodeResult;
import com.sankuai.meituan.mapsdk.search.interfaces.IGeocodeSearch;

public final class GeocodeSearchImpl extends MapSearchBase implements IGeocodeSearch {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both URLs are built once from SearchConfig.getBaseUrl() in the constructor and stay fixed
     * for the instance's life.
     */
    public String geocodeUrl;
    public String regeocodeUrl;
    public GeocodeSearch.OnSearchListener geocodeListener;
    public GeocodeSearch.OnSearchForJSONListener geocodeJsonListener;

    /**
     * Static accessors through which the anonymous callbacks read the owning instance's current
     * listener at delivery time.
     */
    public static GeocodeSearch.OnSearchListener getGeocodeListener(GeocodeSearchImpl search) {
        return search.geocodeListener;
    }

    public static GeocodeSearch.OnSearchForJSONListener getGeocodeJsonListener(GeocodeSearchImpl search) {
        return search.geocodeJsonListener;
    }

    public GeocodeSearchImpl(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6238559)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6238559);
            return;
        }
        this.geocodeUrl = SearchConfig.getBaseUrl() + "/v1/location/geo";
        this.regeocodeUrl = SearchConfig.getBaseUrl() + "/v1/location/regeo";
    }

    @Override
    public final GeocodeResult getGeocode(GeocodeQuery query) throws MTMapException {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 3606904)) {
            return (GeocodeResult) PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 3606904);
        }
        try {
            // The query key goes into the header map through buildParams, and the query's
            // non-empty fields become request parameters. Biz and platform are not passed here, so
            // the header platform is Android.
            return client.execute(geocodeUrl, buildParams(query.getKey()), toParamMap(query, false), GeocodeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            MTMapException ex = toMapException(e);
            SearchLogUtils.logSearchError(SearchLogUtils.getApiPath(geocodeUrl), query, ex);
            throw ex;
        }
    }

    @Override
    public final void getGeocodeAsync(GeocodeQuery query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 157523)) {
            PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 157523);
            return;
        }
        // With no listener set, nothing is enqueued and the call has no effect.
        if (geocodeListener != null) {
            // SearchCallback passes errCode 1000 on a 200 response, and on failures passes a null
            // result with the mapped error code.
            client.enqueue(geocodeUrl, buildParams(query.getKey()), toParamMap(query, false), new SearchCallback<GeocodeResult>(geocodeUrl, query) {
                @Override
                public final void onResult(GeocodeResult result, int errCode) {
                    handleResult(result, errCode);
                }

                private void handleResult(GeocodeResult result, int errCode) {
                    if (getGeocodeListener(GeocodeSearchImpl.this) != null) {
                        getGeocodeListener(GeocodeSearchImpl.this).onGeocodeSearched(query, result, errCode);
                    }
                }
            });
        }
        if (geocodeJsonListener != null) {
            // Unlike the typed request, this one passes the query's biz and platform to
            // buildParams. The untyped callback's result is cast to String before it reaches the
            // listener.
            client.enqueue(geocodeUrl, buildParams(query.getKey(), query.getBiz(), query.getPlatform()), toParamMap(query, false), new SearchCallback(geocodeUrl, query) {
                @Override
                public final void onResult(Object result, int errCode) {
                    handleJsonResult((String) result, errCode);
                }

                private void handleJsonResult(String result, int errCode) {
                    if (getGeocodeJsonListener(GeocodeSearchImpl.this) != null) {
                        getGeocodeJsonListener(GeocodeSearchImpl.this).onGeocodeSearched(query, result, errCode);
                    }
                }
            });
        }
    }

    @Override
    public final ReGeocodeResult getReGeocode(ReGeocodeQuery query) throws MTMapException {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 1222306)) {
            return (ReGeocodeResult) PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 1222306);
        }
        try {
            // Same flow as getGeocode, against the reverse-geocoding URL.
            return client.execute(regeocodeUrl, buildParams(query.getKey()), toParamMap(query, false), ReGeocodeResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            MTMapException ex = toMapException(e);
            SearchLogUtils.logSearchError(SearchLogUtils.getApiPath(regeocodeUrl), query, ex);
            throw ex;
        }
    }

    @Override
    public final void getReGeocodeAsync(ReGeocodeQuery query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 14967981)) {
            PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 14967981);
            return;
        }
        // Reverse results go to the same listener objects as forward ones, through their
        // onReGeocodeSearched methods.
        if (geocodeListener != null) {
            client.enqueue(regeocodeUrl, buildParams(query.getKey()), toParamMap(query, false), new SearchCallback<ReGeocodeResult>(regeocodeUrl, query) {

                @Override
                public final void onResult(ReGeocodeResult result, int errCode) {
                    handleResult(result, errCode);
                }

                private void handleResult(ReGeocodeResult result, int errCode) {
                    GeocodeSearch.OnSearchListener listener = getGeocodeListener(GeocodeSearchImpl.this);
                    if (listener != null) {
                        listener.onReGeocodeSearched(query, result, errCode);
                    }
                }
            });
        }
        if (geocodeJsonListener != null) {
            // As in getGeocodeAsync, only the JSON request carries biz and platform.
            client.enqueue(regeocodeUrl, buildParams(query.getKey(), query.getBiz(), query.getPlatform()), toParamMap(query, false), new SearchCallback(regeocodeUrl, query) {
                @Override
                public final void onResult(Object result, int errCode) {
                    handleJsonResult((String) result, errCode);
                }

                private void handleJsonResult(String result, int errCode) {
                    GeocodeSearch.OnSearchForJSONListener listener = getGeocodeJsonListener(GeocodeSearchImpl.this);
                    if (listener != null) {
                        listener.onReGeocodeSearched(query, result, errCode);
                    }
                }
            });
        }
    }

    @Override
    public final void setOnSearchListener(GeocodeSearch.OnSearchListener listener) {
        // Also affects requests already queued, since callbacks fetch the listener only when they
        // run.
        geocodeListener = listener;
    }

    @Override
    public final void setOnSearchForJSONListener(GeocodeSearch.OnSearchForJSONListener listener) {
        geocodeJsonListener = listener;
    }

}
