/*
 * Formats the stored id into a path template, appends it to the sns base URL and issues a GET. The
 * local storage hooks do nothing and return null or false.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.datarequest.community.bean.UserIntegrity;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fetches integrity info for the user with the given id, from the "drarevel_sns" API. Nothing is
 * cached locally.
 */
public class UserIntegrityRequest extends DrareVelRequestBase<UserIntegrity> {
    private final String requestUrl = "/user/%d/info/integrity";
    private long mId;

    public UserIntegrityRequest(long id) {
        mId = id;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // %d takes the long id directly, so an id of 42 yields "/user/42/info/integrity" after the
        // base URL. The Uri.Builder round trip adds no query parameters.
        Uri baseUri = Uri.parse(apiProvider.get("drarevel_sns") + String.format(requestUrl, mId));
        Uri.Builder builder = baseUri.buildUpon();
        return new HttpGet(builder.toString());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    protected UserIntegrity local() throws IOException {
        return null;
    }

    @Override
    protected void store(UserIntegrity object) {

    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}
