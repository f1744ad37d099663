/*
 * Adds a cinema to the user's collection. It sends device_id and cinema_id as a form request to
 * the collect endpoint, with headers built from the token, the same parameter list and the "POST"
 * method. Nothing is cached: store is empty, local returns null and isLocalValid is false. The
 * reply is reduced to its "success" flag.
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

public class CinemaFavorAddRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target cinema; sent as its decimal string, so 42 becomes "42".
     */
    private long cinemaId;
    private String deviceId;

    public CinemaFavorAddRequest(String deviceId, long cinemaId) {
        if (PatchProxy.isSupport(new Object[]{deviceId, new Long(cinemaId)}, this, changeQuickRedirect, false, "631b8b22c3e9b9452bb7cc6723e2ca2a", 4611686018427387904L, new Class[]{String.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deviceId, new Long(cinemaId)}, this, changeQuickRedirect, false, "631b8b22c3e9b9452bb7cc6723e2ca2a", new Class[]{String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        this.deviceId = deviceId;
        this.cinemaId = cinemaId;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6cf992047204588d7048d510f4bb64c9", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6cf992047204588d7048d510f4bb64c9", new Class[0], HttpUriRequest.class);
        }
        // The same list feeds both the form body and the header calculation, so a parameter added
        // here reaches both.
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("device_id", this.deviceId));
        arrayList.add(new BasicNameValuePair("cinema_id", String.valueOf(this.cinemaId)));
        // addDrarevelParams prepares the list for the body, while getHeaderPairs gets the list as
        // built above plus the "POST" label.
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel") + "/v1/user/collect/cinemas.json", ApiUtils.addDrarevelParams(arrayList)), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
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
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "c415ad28e7cc4c646bbc957574b32e94", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "c415ad28e7cc4c646bbc957574b32e94", new Class[]{JsonElement.class}, Boolean.class);
        }
        // A reply without a "success" member makes get return null and the call throw
        // NullPointerException. A non-object root throws IllegalStateException from
        // getAsJsonObject.
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
