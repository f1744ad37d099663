/*
 * Deletes a message-center session or a single message with an HTTP DELETE and reports whether the
 * server confirmed it. mType chooses the path segment and mSessionId is appended after it; the
 * token goes in a Token header. convert either throws on an error reply or reads data.success.
 */
package com.meituan.movie.model.datarequest.community.notice;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpUriRequest;

public class DeleteNoticeRequest extends DrareVelRequestBase<Boolean> {
    public static final String PATH = "/notice/system/remove.json";
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_SESSION = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Appended unescaped as the last path segment, whether it names a session or a message.
     */
    private String mSessionId;
    /**
     * TYPE_SESSION (0) selects /session/; TYPE_MESSAGE (1), or any other value, selects /message/.
     */
    private int mType;

    protected Boolean local() throws IOException {
        return null;
    }

    protected void store(Boolean bool) {
    }

    public DeleteNoticeRequest(String sessionId, int type) {
        this.mSessionId = sessionId;
        this.mType = type;
    }

    public HttpUriRequest getHttpUriRequest() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Example: type 1 with id abc targets the drarevel_message_center base followed by
        // /message/abc.
        String str = this.mType == 0 ? "/session/" : "/message/";
        HttpUriRequest httpDelete = new HttpDelete(this.apiProvider.get("drarevel_message_center") + str + this.mSessionId);
        httpDelete.addHeader("Token", this.accountProvider.getToken());
        return httpDelete;
    }

    public Boolean convert(JsonElement jsonElement) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        // A root that is not an object ends in the JsonParseException below.
        if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            // An error key wins over any data: it goes to convertErrorElement and then an
            // IOException is thrown, so data is never read.
            if (asJsonObject.has("error")) {
                convertErrorElement(asJsonObject.get("error"));
                throw new IOException("Fail to get data");
            }
            // Success is read from the nested data object, as in {"data":{"success":true}}.
            return Boolean.valueOf(asJsonObject.get("data").getAsJsonObject().get("success").getAsBoolean());
        }
        throw new JsonParseException("Root is not JsonObject");
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
