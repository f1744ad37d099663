/*
 * Looks up several users at once from the uids string and returns them in a map keyed by the
 * response's own keys. The GET with token headers goes to "/users?uids=" followed by the string as
 * given. convertDataElement takes the response's "user" object and passes it to toMap, which turns
 * each object-valued member into a User. No local copy is kept: store is empty, local returns null
 * and isLocalValid returns false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.drarevel.android.common.model.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUsersByElpIdRequest extends DrareVelRequestBase<Map<String, User>> {
    public static final String PATH = "/users?uids=";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the constructor's elpId argument. It is appended to the URL without encoding, so
     * any separators or reserved characters go through unchanged.
     */
    private String uids;

    public GetUsersByElpIdRequest(String elpId) {
        this.uids = elpId;
    }

    protected Map<String, User> local() throws IOException {
        return null;
    }

    protected void store(Map<String, User> data) {
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: uids "abc" gives base + "/users?uids=abc".
        String url = this.apiProvider.get("drarevel_sns") + PATH + this.uids;
        return ApiUtils.addHeaders(new HttpGet(url), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    protected Map<String, User> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        new HashMap();
        // An object root needs a "user" object inside it. A root that is not an object returns
        // null, not an empty map.
        if (jsonElement.isJsonObject()) {
            return toMap(jsonElement.getAsJsonObject().get("user").getAsJsonObject());
        }
        return null;
    }

    /**
     * Keys are copied exactly as they appear in the JSON. The result is a HashMap, so its
     * iteration order does not follow the response.
     */
    public Map<String, User> toMap(JsonObject object) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false);
        }
        Map<String, User> map = new HashMap();
        // Only object-valued entries are parsed as users
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            String str = entry.getKey();
            JsonElement jsonElement = entry.getValue();
            // Example: {"1":{...},"2":null,"3":5} gives a map with only key "1", because JsonNull
            // and primitives fail this check.
            if (jsonElement instanceof JsonObject) {
                map.put(str, this.gson.fromJson((JsonObject) jsonElement, User.class));
            }
        }
        return map;
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
