/*
 * Builds an authenticated GET for the current user's profile, typed as User, and keeps nothing
 * locally. The token from accountProvider is sent twice, once as a query parameter and once
 * through the header pairs ApiUtils builds from it.
 */
package com.meituan.movie.model.datarequest.account;

import android.net.Uri;

import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.DrareVelRequestBase;
import com.drarevel.android.common.model.User;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetUserInfoRequest extends DrareVelRequestBase<User> {

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Uri baseUri = Uri.parse(apiProvider.get("open") + "/user/info");
        Uri.Builder builder = baseUri.buildUpon();
        // getToken is called again on the next line for the headers, so the two copies come from
        // separate calls.
        builder.appendQueryParameter("token", accountProvider.getToken());
        return ApiUtils.addHeaders(new HttpGet(builder.toString()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }


    @Override
    public Uri getDataUri() {
        return null;
    }

	@Override
	protected String dataElementName() {
		return "user";
	}

    @Override
    protected User local() throws IOException {
        return null;
    }

    @Override
    protected void store(User object) {

    }

    @Override
    public boolean isLocalValid() {
        return false;
    }
}
