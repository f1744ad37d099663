/*
 * Removes a cinema from the user's collection with the same device_id and cinema_id form as the
 * add request. The URL carries "?method=delete", and the headers are computed with the "DELETE"
 * method from the token and the same parameter list. Nothing is cached: store is empty, local
 * returns null and isLocalValid is false. The reply is reduced to its "success" flag.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class CinemaFavorDeleteRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long cinemaId;
    /**
     * Device identifier sent as device_id next to the cinema id.
     */
    private String deviceId;

    public CinemaFavorDeleteRequest(String deviceId, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{deviceId, new Long(cinemaId)}, this, changeQuickRedirect, false, "fd3e7e091e84088a33d3fc10a6b01f34", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deviceId, new Long(cinemaId)}, this, changeQuickRedirect, false, "fd3e7e091e84088a33d3fc10a6b01f34", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.deviceId = deviceId;
        this.cinemaId = cinemaId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "330139844baced18c3262cd12be44593", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "330139844baced18c3262cd12be44593", new Class[0], HttpUriRequest.class);
        }
        // One list serves as both the form body and the header input, so the two always carry the
        // same pair of parameters.
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("device_id", this.deviceId));
        arrayList.add(new BasicNameValuePair("cinema_id", String.valueOf(this.cinemaId)));
        // The path matches the add request. Only the "method=delete" query and the "DELETE" header
        // label tell removal apart from adding.
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel") + "/v1/user/collect/cinemas.json?method=delete", ApiUtils.addDrarevelParams(arrayList)), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "DELETE"));
    }

    @Override
    public void store(Boolean bool) {
    }

    @Override
    public Boolean local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "9aa00ae8b32e6b8a88fd724d982d8e5d", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "9aa00ae8b32e6b8a88fd724d982d8e5d", new Class[]{JsonElement.class}, Boolean.class);
        }
        // Missing "success" throws NullPointerException, and a non-object root throws
        // IllegalStateException, so a malformed reply never becomes false.
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
