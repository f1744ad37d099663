/*
 * Posts the current account token for one comment id and reads back whether the server reported
 * success. getHttpUriRequest joins the host with the subclass path, form-encodes a single "token"
 * field in UTF-8 and returns the POST. convertDataElement then checks the reply's "success" field.
 * The id field is set once in the constructor and read by subclasses when they format their path.
 * Nothing is cached locally: store ignores its data and local returns null.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

/**
 * Base for POST requests that act on one comment id. Subclasses supply only the path, which is
 * appended to the "drarevel_mmdb" host from apiProvider.
 */
public abstract class MovieCommentSpamRequest extends DrareVelRequestBase<Boolean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Comment id given to the constructor; it is protected so that getUrlPath overrides can put it
     * into their path.
     */
    protected long id;

    /**
     * Must return the part after the host, such as "/comment/spamreport/42.json", because it is
     * concatenated directly with no separator added.
     */
    protected abstract String getUrlPath();

    public MovieCommentSpamRequest(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "744cb68255b7e88a505d2e668205aa4c", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "744cb68255b7e88a505d2e668205aa4c", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    public void store(Boolean data) {
    }

    public boolean isLocalValid() {
        return false;
    }

    public HttpUriRequest getHttpUriRequest() {
        UrlEncodedFormEntity urlEncodedFormEntity = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cae2e73c124537daf3163af4dbb2f24e", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cae2e73c124537daf3163af4dbb2f24e", new Class[0], HttpUriRequest.class);
        }
        HttpPost httpPost = new HttpPost(this.apiProvider.get("drarevel_mmdb") + getUrlPath());
        List<NameValuePair> formParams = new ArrayList<>();
        formParams.add(new BasicNameValuePair("token", this.accountProvider.getToken()));
        try {
            // If UTF-8 is rejected, the exception is swallowed, the entity stays null and
            // setEntity receives null.
            urlEncodedFormEntity = new UrlEncodedFormEntity(formParams, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        httpPost.setEntity(urlEncodedFormEntity);
        return httpPost;
    }

    public Uri getDataUri() {
        return null;
    }

    public Boolean convertDataElement(JsonElement jsonElement) {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "da86bdc1a65805a70ea8197ddc4d5741", 4611686018427387904L, new Class[]{JsonElement.class}, Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "da86bdc1a65805a70ea8197ddc4d5741", new Class[]{JsonElement.class}, Boolean.class);
        }
        // A root that is not an object is rejected with JsonParseException instead of being read
        // as false.
        if (!jsonElement.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // {"success":true} gives true, while {"success":false} or a missing key gives false. The
        // has check avoids calling get on an absent key.
        return Boolean.valueOf(jsonObject.has("success") && jsonObject.get("success").getAsBoolean());
    }

    public Boolean local() throws IOException {
        return null;
    }
}
