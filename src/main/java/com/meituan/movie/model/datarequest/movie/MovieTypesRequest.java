/*
 * Fetches a movie's photo type information from the "drarevel_mmdb" base with a GET on the types
 * path, with no caching. store() ignores its argument, local() returns null, and isLocalValid()
 * always returns false, so no local copy is ever reported as usable.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.MovieTypesInfo;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieTypesRequest extends DrareVelRequestBase<MovieTypesInfo> {
    private static final String URL = "/movie/photos/%d/types.json";
    private long id;


    public MovieTypesRequest(long id) {
        this.id = id;
    }

    @Override
    protected void store(MovieTypesInfo dataObject) {

    }

    @Override
    protected MovieTypesInfo local() throws IOException {
        return null;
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
    public HttpUriRequest getHttpUriRequest() {
        // With id 5, the path becomes "/movie/photos/5/types.json".
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel_mmdb") + String.format(URL, Long.valueOf(this.id))).buildUpon();
        return new HttpGet(builder.toString());
    }
}
