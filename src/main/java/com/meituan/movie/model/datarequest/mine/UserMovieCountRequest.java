/*
 * Fetches a user's count summary as a MovieCount with a plain GET and keeps nothing locally. The
 * local hooks all return false, null or do nothing, so every result comes from the network. The
 * URL is built from the "drarevel_mmdb" base and the user id, and the account token is sent both
 * as a query parameter and in the headers.
 */
package com.meituan.movie.model.datarequest.mine;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.mine.bean.MovieCount;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class UserMovieCountRequest extends DrareVelRequestBase<MovieCount>{

    public static final String PATH = "/%s/info/v3/count.json";

    private long userId;

    public UserMovieCountRequest(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    protected MovieCount local() throws IOException {
        return null;
    }

    /**
     * Returns null. The address actually used is built by getUrlBuilder() inside
     * getHttpUriRequest().
     */
    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    protected void store(MovieCount data) {

    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        HttpGet request = new HttpGet(getUrlBuilder().toString());
        return ApiUtils.addHeaders(request, ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    private Uri.Builder getUrlBuilder() {
        // The id is inserted with %s, so userId 7 gives /7/info/v3/count.json.
        String path = String.format(PATH, userId);
        // The base URL comes from the "drarevel_mmdb" entry of apiProvider.
        Uri uri = Uri.parse(apiProvider.get("drarevel_mmdb") + path);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("token", accountProvider.getToken());
        return builder;
    }
}
