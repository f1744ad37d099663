/*
 * Posts to the present path for one celebrity id and reports whether the server accepted it.
 * getHttpUriRequest sends an empty body with ApiUtils post headers, and convertDataElement reads
 * the returned object. Nothing is cached: local() is null, store does nothing and isLocalValid is
 * false.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

public class ActorSendFlowerRequest extends DrareVelRequestBase<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;

    public ActorSendFlowerRequest(long id) {
        this.id = id;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For id 9 the URL is the drarevel_mmdb base plus /user/present/celebrity/9.json.
        String url = apiProvider.get("drarevel_mmdb") + String.format("/user/present/celebrity/%d.json", Long.valueOf(id));
        HttpPost request = new HttpPost(url);
        try {
            // An empty string entity gives the POST a zero-length body encoded as UTF-8; if the
            // encoding is rejected, the trace is printed and the request goes out with no entity.
            request.setEntity(new StringEntity("", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ApiUtils.addHeadersForPost(request, accountProvider.getToken(), null);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    protected Boolean local() throws IOException {
        return null;
    }

    @Override
    protected void store(Boolean data) {
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected Boolean convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ jsonElement}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ jsonElement}, this, changeQuickRedirect, false);
        }
        JsonObject jsonObj = jsonElement.getAsJsonObject();
        // An id member means success; a msg of exceed and any other reply both give false, so
        // callers cannot tell them apart from this value.
        if (jsonObj.has("id")) {
            return true;
        }
        if (jsonObj.has("msg") && jsonObj.get("msg").getAsString().equals("exceed")) {
            return false;
        }
        return false;
    }
}
