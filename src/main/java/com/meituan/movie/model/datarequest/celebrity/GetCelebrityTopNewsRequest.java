/*
 * Fetches top celebrity news with a plain GET to the drarevel_sns host and unwraps the list from
 * the reply. getHttpUriRequest uses getUrl, and convertDataElement pulls out the newsList array
 * before the base class converts it; nothing is stored locally.
 */
package com.meituan.movie.model.datarequest.celebrity;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.RequestBase;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetCelebrityTopNewsRequest extends RequestBase<List<NewsSimple>> {
    private static final String PATH = "/celebrity/news/top.json";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands only newsList to the base conversion, so {"newsList":[...]} gives the converted list
     * while {} gives null rather than an empty list; a non-object element makes getAsJsonObject
     * throw.
     */
    protected List<NewsSimple> convertDataElement(JsonElement jsonElement) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false)) {
            return (List) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false);
        }
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        if (asJsonObject.has("newsList")) {
            return (List) super.convertDataElement(asJsonObject.get("newsList"));
        }
        return null;
    }

    protected String getUrl() {
        return this.apiProvider.get("drarevel_sns").concat(PATH);
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getUrl());
    }

    protected List<NewsSimple> local() throws IOException {
        return null;
    }

    protected void store(List<NewsSimple> list) {
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        return false;
    }
}
