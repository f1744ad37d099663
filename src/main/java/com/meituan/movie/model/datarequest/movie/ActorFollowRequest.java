/*
 * Sends a form POST to one celebrity's follow-state endpoint and returns the integer "state" field
 * of the response. The URL is built once in the constructor from the drarevel_mmdb base. The token
 * is read from accountProvider each time getHttpUriRequest runs. Local caching is off: local
 * returns null, isLocalValid is false and store ignores its input.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class ActorFollowRequest extends DrareVelRequestBase<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long celebrityId;
    public String url;

    public ActorFollowRequest(long celebrityId) {
        Object[] objArr = new Object[]{new Long(celebrityId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "74e891fe2ac00621f39f58ab8b065061", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "74e891fe2ac00621f39f58ab8b065061");
            return;
        }
        this.celebrityId = celebrityId;
        // For example, celebrityId 7 gives the base followed by
        // "/user/follow/7/changed/state.json". The id is also sent again as a form field.
        this.url = this.apiProvider.get("drarevel_mmdb") + String.format("/user/follow/%d/changed/state.json", new Object[]{Long.valueOf(celebrityId)});
    }

    public Integer convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "dedb21a956248342f37d161587c12d7b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "dedb21a956248342f37d161587c12d7b");
        }
        // A missing "state" key makes get return null, so getAsInt throws NullPointerException. A
        // non-numeric string value makes it throw NumberFormatException.
        return Integer.valueOf(jsonElement.getAsJsonObject().get("state").getAsInt());
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9c8b4ccdde7529fe36a025a92d10ddfc", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9c8b4ccdde7529fe36a025a92d10ddfc");
        }
        List<BasicNameValuePair> createDrarevelParams = ApiUtils.createDrarevelParams();
        createDrarevelParams.add(new BasicNameValuePair("celebrityId", String.valueOf(this.celebrityId)));
        // String.valueOf turns a null token into the text "null" in the form, while the header
        // call below receives the raw value.
        createDrarevelParams.add(new BasicNameValuePair("token", String.valueOf(this.accountProvider.getToken())));
        return ApiUtils.addHeadersForPost(RequestUtils.buildFormEntityRequest(this.url, createDrarevelParams), this.accountProvider.getToken(), createDrarevelParams);
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    public Integer local() throws IOException {
        return null;
    }

    public void store(Integer num) {
    }
}
