/*
 * Adds or removes the current user's wish for one movie and returns the response's "id" field as
 * an Integer. The constructor fixes the movie's wish.json URL and stores the device and app
 * details. getHttpUriRequest then chooses the method from the wish flag. True sends a form POST
 * carrying user id, token, device, app, version and an optional fingerprint. False sends a DELETE
 * with only token and deviceId in the query. Nothing is cached locally.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestUtils;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class WishRequest extends DrareVelRequestBase<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String deviceId;
    public String fingerprint;
    public boolean wish;
    public String windControlAppNum;
    public String url;
    public String versionName;

    public WishRequest(long movieId, String deviceId, boolean wish, String fingerprint, String versionName, String windControlAppNum) {
        // The boolean goes into the PatchProxy argument array as the byte 1 or 0.
        Object[] objArr = new Object[]{new Long(movieId), deviceId, wish ? (byte) 1 : (byte) 0, fingerprint, versionName, windControlAppNum};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c68875e17229e17276758a957543303", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c68875e17229e17276758a957543303");
            return;
        }
        // The empty default is replaced a few lines below by the fingerprint argument, which may
        // be null. Either way, the POST leaves the field out when TextUtils.isEmpty is true.
        this.fingerprint = "";
        this.wish = wish;
        this.deviceId = deviceId;
        this.fingerprint = fingerprint;
        this.versionName = versionName;
        this.windControlAppNum = windControlAppNum;
        // The URL is fixed at construction, so apiProvider must already be usable here. For
        // example, movieId 123 gives the drarevel_mmdb base followed by
        // "/user/movie/123/wish.json".
        this.url = this.apiProvider.get("drarevel_mmdb") + String.format("/user/movie/%d/wish.json", new Object[]{Long.valueOf(movieId)});
    }

    public Integer convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "329d882ea55a720584feb2e9cec89ad1", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "329d882ea55a720584feb2e9cec89ad1");
        }
        // Expects the data to be an object with a numeric "id". A missing key makes get return
        // null, and getAsInt then throws NullPointerException.
        return Integer.valueOf(jsonElement.getAsJsonObject().get("id").getAsInt());
    }

    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2a2c7bdc1714f714773330c1c76d692d", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2a2c7bdc1714f714773330c1c76d692d");
        }
        Uri.Builder buildUpon;
        if (this.wish) {
            List<BasicNameValuePair> createDrarevelParams = ApiUtils.createDrarevelParams();
            createDrarevelParams.add(new BasicNameValuePair("userId", String.valueOf(this.accountProvider.getUserId())));
            createDrarevelParams.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
            createDrarevelParams.add(new BasicNameValuePair("deviceId", this.deviceId));
            createDrarevelParams.add(new BasicNameValuePair("app", this.windControlAppNum));
            createDrarevelParams.add(new BasicNameValuePair("version", this.versionName));
            if (!TextUtils.isEmpty(this.fingerprint)) {
                createDrarevelParams.add(new BasicNameValuePair("fingerprint", this.fingerprint));
            }
            // The same parameter list is used for the form body and for the POST headers, and the
            // token is read again for the headers.
            return ApiUtils.addHeadersForPost(RequestUtils.buildFormEntityRequest(this.url, createDrarevelParams), this.accountProvider.getToken(), createDrarevelParams);
        }
        // Removing a wish sends no userId, app, version or fingerprint, and no form parameters are
        // passed for the headers.
        buildUpon = Uri.parse(this.url).buildUpon();
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken());
        buildUpon.appendQueryParameter("deviceId", this.deviceId);
        return ApiUtils.addHeadersForDelete(new HttpDelete(buildUpon.toString()), this.accountProvider.getToken(), null);
    }

    public boolean isLocalValid() {
        return false;
    }

    public Uri getDataUri() {
        return null;
    }

    public void store(Integer num) {
    }

    public Integer local() throws IOException {
        return null;
    }
}
