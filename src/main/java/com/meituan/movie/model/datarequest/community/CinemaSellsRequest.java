/*
 * Requests the deals related to one order and parses the response into a CinemaSellsResult. getUrl
 * fills the order id into PATH and prefixes the base URL that apiProvider returns for
 * "drarevel_common". getHttpUriRequest wraps that URL in a GET with headers built from the account
 * token. convertDataElement accepts only a JSON object and maps it with Gson; any other element
 * gives null.
 */
package com.meituan.movie.model.datarequest.community;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.bean.CinemaSellsResult;
import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CinemaSellsRequest extends CommonBytesInfoRequest<CinemaSellsResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * %s takes the order id, so order "42" yields "/v6/order/42/related/deals.json"; a null id is
     * formatted as the text "null".
     */
    public static final String PATH = "/v6/order/%s/related/deals.json";

    /**
     * Order id placed in the path; set once in the constructor.
     */
    private String orderId;

    public CinemaSellsRequest(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, false, "a01049ac7805a74ebdd4b039c81cf14c", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, false, "a01049ac7805a74ebdd4b039c81cf14c", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.orderId = orderId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b68f2fcb1873e949d7981727df1c46e", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b68f2fcb1873e949d7981727df1c46e", new Class[0], HttpUriRequest.class);
        }
        // The URL comes from getUrl, so the request always targets the same address that getUrl
        // reports. The headers come from the current account token.
        return ApiUtils.addHeaders(new HttpGet(getUrl()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "84e987eab8ea9858ee05d2d0ad826882", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "84e987eab8ea9858ee05d2d0ad826882", new Class[0], String.class);
        }
        // The order id is inserted before the base is prepended, so only the path carries it.
        String path = String.format(PATH, orderId);
        // The path is appended to the base returned by apiProvider for "drarevel_common".
        return apiProvider.get("drarevel_common") + path;
    }

    @Override
    public CinemaSellsResult convertDataElement(JsonElement data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "b3c02c61a31aa67e2ccb89b1c2b0653e", 4611686018427387904L, new Class[]{JsonElement.class}, CinemaSellsResult.class)) {
            return (CinemaSellsResult) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "b3c02c61a31aa67e2ccb89b1c2b0653e", new Class[]{JsonElement.class}, CinemaSellsResult.class);
        }
        // Arrays, primitives and JsonNull are not mapped, so the caller receives null rather than
        // a partial object.
        if (data.isJsonObject()) {
            return gson.fromJson(data.getAsJsonObject(), CinemaSellsResult.class);
        }
        return null;
    }
}
