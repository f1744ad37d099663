/*
 * Pages through a cinema's comments with a GET whose offset and limit come from setStart and
 * setLimit, so those setters must run before getHttpUriRequest for the page to take effect.
 * Nothing is cached: store does nothing, local gives null and isLocalValid is false. convert
 * checks the JSON root before handing it to the base data conversion, and turns a server "error"
 * member into an IOException.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.meituan.movie.model.DrareVelPageRequest;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaCommentList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CinemaCommentGetRequest extends DrareVelRequestBase<CinemaCommentList> implements DrareVelPageRequest<CinemaCommentList> {
    /**
     * Path template; %d receives the cinema id.
     */
    private static final String CINEMA_COMMENT_URL = "/v1/comments/cinema/%d.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long id;
    /**
     * Page size and offset are 0 until setLimit or setStart is called, and those zeros are sent as
     * they are.
     */
    private int limit;
    private int start;

    public CinemaCommentGetRequest(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "5570437f0650fd8f2981b252eeec68a5", 4611686018427387904L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, "5570437f0650fd8f2981b252eeec68a5", new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        this.id = id;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8840ea0e36debcf040990aee78fe6018", 4611686018427387904L, new Class[0], HttpUriRequest.class)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8840ea0e36debcf040990aee78fe6018", new Class[0], HttpUriRequest.class);
        }
        // Example: id 5 gives the "drarevel" base followed by "/v1/comments/cinema/5.json".
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel") + String.format(CINEMA_COMMENT_URL, new Object[]{Long.valueOf(this.id)})).buildUpon();
        // With start 20 and limit 10 the query reads token=<token>&offset=20&limit=10, in that
        // order.
        buildUpon.appendQueryParameter("token", this.accountProvider.getToken()).appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit));
        return new HttpGet(buildUpon.toString());
    }

    @Override
    public void store(CinemaCommentList cinemaCommentList) {
    }

    @Override
    public CinemaCommentList local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public CinemaCommentList convert(JsonElement jsonElement) throws IOException {
        if (PatchProxy.isSupport(new Object[]{jsonElement}, this, changeQuickRedirect, false, "cc5f98b1259d766ac10e4c079a9fb2cc", 4611686018427387904L, new Class[]{JsonElement.class}, CinemaCommentList.class)) {
            return (CinemaCommentList) PatchProxy.accessDispatch(new Object[]{jsonElement}, this, changeQuickRedirect, false, "cc5f98b1259d766ac10e4c079a9fb2cc", new Class[]{JsonElement.class}, CinemaCommentList.class);
        } else if (jsonElement.isJsonObject()) {
            JsonObject asJsonObject = jsonElement.getAsJsonObject();
            if (asJsonObject.has("error")) {
                // convertErrorElement sees the error member first, and if it returns normally the
                // IOException still stops the data conversion.
                convertErrorElement(asJsonObject.get("error"));
                throw new IOException("Fail to get data");
            }
            // The whole root, not a child member, goes to convertDataElement.
            return convertDataElement(jsonElement);
        } else {
            throw new JsonParseException("Root is not JsonObject");
        }
    }

    @Override
    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }
}
