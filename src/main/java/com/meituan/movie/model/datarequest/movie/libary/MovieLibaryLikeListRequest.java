/*
 * Fetches a MovieLibaryLikeBean from the fixed /movie/like/list.json path on the drarevel_mmdb
 * host, using a GET that carries the account token in a Token header. Nothing is cached:
 * isLocalValid returns false, local returns null and store ignores its argument.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieLibaryLikeListRequest extends DrareVelRequestBase<MovieLibaryLikeBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d644d9915aa429bc698d7b6ee7cf21e", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d644d9915aa429bc698d7b6ee7cf21e");
        }
        HttpGet httpGet = new HttpGet(getFullUrl());
        // The token is read once, when the request is built, and sent as a single raw Token header
        // instead of through ApiUtils header pairs; a later login or logout does not change this
        // request.
        httpGet.addHeader("Token", this.accountProvider.getToken());
        return httpGet;
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public MovieLibaryLikeBean local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public void store(MovieLibaryLikeBean movieLibaryLikeBean) {
    }

    /**
     * No query parameters are appended, so the URL is just the host followed by the fixed path.
     */
    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "755388fcd2813508e2ddb49536652cf3", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "755388fcd2813508e2ddb49536652cf3");
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/movie/like/list.json").buildUpon();
        return buildUpon.toString();
    }
}
