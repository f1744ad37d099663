/*
 * Fetches the detail of one news item with a plain GET to the "/news/v2/<id>.json" path under the
 * apiProvider base "drarevel_sns". A successful response is reduced to its "news" member before
 * the superclass converts it. An error element that is a JSON object is raised as an
 * HttpResponseException built from its "code" and "message".
 */
package com.meituan.movie.model.datarequest.community.news;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetNewsDetailRequest extends DrareVelRequestBase<NewsDetailResult> {
    private static final String PATH = "/news/v2/%s.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long news_id;

    public GetNewsDetailRequest(long news_id) {
        this.news_id = news_id;
    }

    public HttpUriRequest getHttpUriRequest() {
        // Has no PatchProxy check and adds no auth headers, unlike the comment requests.
        return new HttpGet(getUrl());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }

    protected String getUrl() {
        // Example: news_id 12 gives the base followed by "/news/v2/12.json".
        return this.apiProvider.get("drarevel_sns").concat(String.format(PATH, new Object[]{Long.valueOf(this.news_id)}));
    }

    protected void store(NewsDetailResult t) {
    }

    protected NewsDetailResult convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (NewsDetailResult) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        } else if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("news")) {
            return super.convertDataElement(jsonElement.getAsJsonObject().get("news"));
        } else {
            return null;
        }
    }

    protected void convertErrorElement(JsonElement element) throws HttpResponseException {
        // The local handling runs only when no redirect applies; otherwise the call is forwarded
        // after this block.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false)) {
            if (element.isJsonObject()) {
                JsonObject error = element.getAsJsonObject();
                // Missing fields fall back to defaults: an error object {"message":"gone"} throws
                // with status 400 and message "gone", and an empty object throws 400 with "".
                int code = error.has("code") ? error.get("code").getAsInt() : 400;
                String message = error.has("message") ? error.get("message").getAsString() : "";
                throw new HttpResponseException(code, message);
            }
            // A non-object error element, such as a bare string, is ignored and no exception is
            // thrown.
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{element}, this, changeQuickRedirect, false);
    }

    protected NewsDetailResult local() throws IOException {
        return null;
    }
}
