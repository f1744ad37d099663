/*
 * Fetches a movie's box-office data as a MovieBox from the "drarevel_mmdb" base. All the other
 * requests in this document use the "drarevel_sns" base. getHttpUriRequest sends a plain GET
 * without token headers to the URL from getFullUrl. convert checks the response root before
 * handing it to convertDataElement. No local copy is kept: store is empty, local returns null and
 * isLocalValid returns false.
 */
package com.meituan.movie.model.datarequest.community;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieBoxRequest extends DrareVelRequestBase<MovieBox> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    /**
     * %d accepts the long id. For example, id 1203 gives "/movie/1203/feature/v1/mbox.json".
     */
    private String requestUrl = "/movie/%d/feature/v1/mbox.json";

    public MovieBoxRequest(long id) {
        this.id = id;
    }

    protected MovieBox local() throws IOException {
        return null;
    }

    protected void store(MovieBox data) {
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    public MovieBox convert(JsonElement element) throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{element}, this, changeQuickRedirect, false)) {
            return (MovieBox) PatchProxy.accessDispatch(new Object[]{element}, this, changeQuickRedirect, false);
        } else if (element.isJsonObject()) {
            JsonObject root = element.getAsJsonObject();
            // An "error" member takes precedence over any data. It is passed to
            // convertErrorElement and then an IOException is thrown, so that response never yields
            // a MovieBox.
            if (root.has("error")) {
                convertErrorElement(root.get("error"));
                throw new IOException("Fail to get data");
            }
            // The whole root, not a nested member, is passed on for conversion.
            return convertDataElement(root);
        } else {
            // Array, primitive and JsonNull roots fail here with JsonParseException.
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    public Uri getDataUri() {
        return null;
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // Parsing into a Uri and building it back adds no query parameters to the string formed
        // here.
        return Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(this.requestUrl, new Object[]{Long.valueOf(this.id)})).buildUpon().toString();
    }

    public boolean isLocalValid() {
        return false;
    }
}
