/*
 * Locates by IP. The blocking call sends the query to the /v1/iplocate path under the base URL and
 * returns an IPLocateResult, or throws a logged MTMapException. The async call enqueues the same
 * request only when a listener is set, and hands that listener the result and error code. The
 * listener is fetched at delivery time, so setting null before the response arrives drops the
 * delivery.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;
import com.sankuai.meituan.mapsdk.search.interfaces.IIPLocateSearch;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateQuery;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateResult;
import com.sankuai.meituan.mapsdk.search.locate.IPLocateSearch;

public final class IPLocateSearchImpl extends MapSearchBase implements IIPLocateSearch {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IPLocateSearch.OnSearchListener ipLocateListener;
    public String ipLocateUrl;

    public static IPLocateSearch.OnSearchListener getIPLocateListener(IPLocateSearchImpl search) {
        return search.ipLocateListener;
    }

    public IPLocateSearchImpl(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2562688)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2562688);
            return;
        }
        // Built once here from SearchConfig.getBaseUrl().
        this.ipLocateUrl = SearchConfig.getBaseUrl() + "/v1/iplocate";
    }

    @Override
    public final IPLocateResult getIPLocate(IPLocateQuery query) throws MTMapException {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 14882908)) {
            return (IPLocateResult) PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 14882908);
        }
        try {
            // buildParams gets only the key, so the platform header is Android. The query's
            // non-empty fields become the request parameters.
            return client.execute(ipLocateUrl, buildParams(query.getKey()), toParamMap(query, false), IPLocateResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            MTMapException ex = toMapException(e);
            SearchLogUtils.logSearchError(SearchLogUtils.getApiPath(ipLocateUrl), query, ex);
            throw ex;
        }
    }

    @Override
    public final void getIPLocateAsync(IPLocateQuery query) {
        if (PatchProxy.isSupport(new Object[]{query}, this, changeQuickRedirect, 15034086)) {
            PatchProxy.accessDispatch(new Object[]{query}, this, changeQuickRedirect, 15034086);
            return;
        }
        // Without a listener, no request is sent.
        if (ipLocateListener != null) {
            client.enqueue(ipLocateUrl, buildParams(query.getKey()), toParamMap(query, false), new SearchCallback(ipLocateUrl, query) {
                @Override
                public final void onResult(Object result, int errCode) {
                    // The untyped callback's result is cast to IPLocateResult. On failure it is
                    // null and errCode holds the mapped code.
                    handleResult((IPLocateResult) result, errCode);
                }

                private void handleResult(IPLocateResult result, int errCode) {
                    IPLocateSearch.OnSearchListener listener = getIPLocateListener(IPLocateSearchImpl.this);
                    if (listener != null) {
                        listener.onIPLocateSearched(query, result, errCode);
                    }
                }
            });
        }
    }

    @Override
    public final void setOnSearchListener(IPLocateSearch.OnSearchListener listener) {
        ipLocateListener = listener;
    }
}
