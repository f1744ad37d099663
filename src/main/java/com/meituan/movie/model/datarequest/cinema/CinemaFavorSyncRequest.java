/*
 * Asks the server to sync collected cinemas for a device by sending only device_id as a form to
 * the sync endpoint. The headers are built from the token, that one-entry list and "POST". Nothing
 * is kept locally: store is empty, local returns null and isLocalValid is false. The result is the
 * reply's "success" flag.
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

public class CinemaFavorSyncRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Device identifier, sent as the only form parameter.
     */
    private String dvid;

    public CinemaFavorSyncRequest(String dvid) {
        if (PatchProxy.isSupport(new Object[]{dvid}, this, changeQuickRedirect, false, "24280f9e40a81a81d79b58af535221bc", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dvid}, this, changeQuickRedirect, false, "24280f9e40a81a81d79b58af535221bc", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.dvid = dvid;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "33650718275217e52a2e0eac5ff93faf", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "33650718275217e52a2e0eac5ff93faf", new Class[0], HttpUriRequest.class);
        }
        // No cinema id is sent here; the request is scoped to the device alone.
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("device_id", this.dvid));
        // The body and the header calculation both take this same list, so they stay in step if a
        // parameter is added.
        return ApiUtils.addHeaders(RequestUtils.buildFormEntityRequest(this.apiProvider.get("drarevel") + "/v1/user/collect/sync.json", ApiUtils.addDrarevelParams(arrayList)), ApiUtils.getHeaderPairs(this.accountProvider.getToken(), arrayList, "POST"));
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
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "be3f2a0f36d1eaa2de3c73380da751f9", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "be3f2a0f36d1eaa2de3c73380da751f9", new Class[]{JsonElement.class}, Boolean.class);
        }
        // A reply lacking "success" throws NullPointerException instead of yielding false.
        return Boolean.valueOf(jsonElement.getAsJsonObject().get("success").getAsBoolean());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
