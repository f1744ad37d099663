/*
 * Builds a form-encoded POST that sends a uuid and a fingerprint to the collect path, then reads
 * the reply as a success flag. The constructor keeps both strings. getHttpUriRequest puts them in
 * the body under the keys "uuid" and "fingerprint". convertDataElement turns the returned element
 * into true only for the string "ok". No local cache is kept: isLocalValid is false, local returns
 * null and store discards its argument.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class MementoCollectRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String URL_PATH = "/uuid/v2/collect";
    private String fingerPrint;
    private String uuid;

    public MementoCollectRequest(String uuid, String fp) {
        // When PatchProxy.isSupport reports a replacement, accessDispatch runs it and the return
        // skips the field assignments, so both fields stay null on that path.
        if (PatchProxy.isSupport(new Object[]{uuid, fp}, this, changeQuickRedirect, false, "466198955fa03b06d7755dc83c689fb4", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuid, fp}, this, changeQuickRedirect, false, "466198955fa03b06d7755dc83c689fb4", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        this.uuid = uuid;
        this.fingerPrint = fp;
    }

    public void store(Boolean data) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        UrlEncodedFormEntity entity;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b924d699f0179282d12460bb14cf08ac", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b924d699f0179282d12460bb14cf08ac", new Class[0], HttpUriRequest.class);
        }
        // The target comes from getUrl rather than from apiProvider, so this request does not use
        // the "drarevel_mmdb" host lookup that the other requests use.
        HttpPost httpPost = new HttpPost(getUrl());
        List<NameValuePair> formParams = Arrays.asList(new NameValuePair[]{new BasicNameValuePair("uuid", this.uuid), new BasicNameValuePair("fingerprint", this.fingerPrint)});
        try {
            entity = new UrlEncodedFormEntity(formParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            entity = null;
        }
        httpPost.setEntity(entity);
        return httpPost;
    }

    public String getUrl() {
        return "http://api.example" + URL_PATH;
    }

    public Uri getDataUri() {
        return null;
    }

    public String dataElementName() {
        return "status";
    }

    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "3c0e4ad0864d07c9309ab9650d4a96b2", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "3c0e4ad0864d07c9309ab9650d4a96b2", new Class[]{JsonElement.class}, Boolean.class);
        } else if (!jsonElement.isJsonPrimitive() || !jsonElement.getAsJsonPrimitive().isString() || !"ok".equalsIgnoreCase(jsonElement.getAsString())) {
            return false;
        } else {
            return true;
        }
    }

    public Boolean local() throws IOException {
        return null;
    }
}
