/*
 * Loads the hot actor-trend feed with a plain GET to /star/hotFeed.json under the drarevel_sns
 * base. getHttpUriRequest takes its address from getUrl, and convertDataElement unpacks the
 * feedList array into ActorTrendFeed objects with Gson. No local copy is kept.
 */
package com.meituan.movie.model.datarequest.filmmaker;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.filmmaker.bean.ActorTrendFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class HotActorTrendRequest extends DrareVelRequestBase<List<ActorTrendFeed>> {

    private static final String PATH = "/star/hotFeed.json";
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected List<ActorTrendFeed> local() throws IOException {
        return null;
    }

    @Override
    protected void store(List<ActorTrendFeed> data) {

    }

    @Override
    protected List<ActorTrendFeed> convertDataElement(JsonElement json) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false)) {
            return (List<ActorTrendFeed>) PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false);
        }
        // getAsJsonObject throws if the data element is not an object; a missing feedList gives a
        // null array, which Gson's fromJson turns into null rather than an empty list.
        JsonObject dataJson = json.getAsJsonObject();
        // The anonymous TypeToken subclass keeps the generic List<ActorTrendFeed> type at runtime,
        // so Gson builds ActorTrendFeed elements instead of generic maps.
        return gson.fromJson(dataJson.getAsJsonArray("feedList"),
                new TypeToken<List<ActorTrendFeed>>() {
                }.getType());
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        String uri = getUrl();
        // No query parameters or headers are added; the request address is exactly what getUrl
        // returns.
        return new HttpGet(uri);
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected String getUrl() {
        // concat needs a non-null base from apiProvider; a base "B" gives "B/star/hotFeed.json".
        return apiProvider.get("drarevel_sns").concat(PATH);
    }
}
