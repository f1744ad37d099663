/*
 * Requests the fixed hot-board list from the drarevel_mmdb host as a plain GET with no token
 * header and no paging parameters. Nothing is cached: isLocalValid returns false, local returns
 * null and store discards its argument.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.net.Uri;

import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieLibaryHotBoardRequest extends DrareVelRequestBase<List<MovieLibaryHotBoard>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8751e6214691e87a0438730ae9e5841", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8751e6214691e87a0438730ae9e5841");
        }
        // No headers are added, so unlike the paged board request this one carries no account
        // token.
        return new HttpGet(getFullUrl());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public List<MovieLibaryHotBoard> local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        // Always false, so the cached path is never reported valid and each load depends on the
        // network response.
        return false;
    }

    @Override
    public void store(List<MovieLibaryHotBoard> list) {
    }

    /**
     * The host is looked up from apiProvider on every call rather than kept in a field, so a
     * changed host applies to the next request.
     */
    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d5fadc1adfb95bca2afa64a8b8338ca", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d5fadc1adfb95bca2afa64a8b8338ca");
        }
        // The fixed path is appended to the drarevel_mmdb host with no query parameters.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/movieboard/fixedboard/v1/hot/list.json").buildUpon();
        return buildUpon.toString();
    }
}
