/*
 * Static helpers for search logging: one turns a request URL into the endpoint name, the other
 * writes a search failure to the console with its parameters as JSON.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.logger.ConsoleLogger;
import com.sankuai.meituan.mapsdk.search.core.MTMapException;

public final class SearchLogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the path of the url with "/v1/" removed, or "" if there is none.
     */
    public static String getApiPath(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 14693316)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 14693316);
        }
        // A null URL and a URL without a path both give "", so callers never receive null.
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        return path == null ? "" : path.replace("/v1/","");
    }

    public static void logSearchError(String api, Object param, MTMapException e) {
        if (PatchProxy.isSupport(new Object[]{api, param, e}, null, changeQuickRedirect, 286233)) {
            PatchProxy.accessDispatch(new Object[]{api, param, e}, null, changeQuickRedirect, 286233);
        } else if (!TextUtils.isEmpty(api) && param != null && e != null) {
            // Logs only when api is non-empty and both param and e are present; param is
            // serialized with Gson, e.g. a map {"q":"cafe"} prints as {"q":"cafe"}.
            ConsoleLogger.error(String.format("Search Error. api: %s, code: %s, reason: %s, params: %s", api, e.getCode(), e.getReason(), new Gson().toJson(param)));
        }
    }
}
