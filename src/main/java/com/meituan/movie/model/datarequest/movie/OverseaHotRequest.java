/*
 * Builds the paged request for the overseas hot-movie list. It sends a GET with auth headers to a
 * URL carrying area, offset, limit and token, and names "hot" as the list's member. It fills in
 * the hooks of OverseaParentRequest, which holds the constructor fields and stores wish state; no
 * local cache is used, since local() returns null and isLocalValid stays false.
 */
package com.meituan.movie.model.datarequest.movie;

import android.content.Context;
import android.net.Uri;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class OverseaHotRequest extends OverseaParentRequest {
    public String path;
    /**
     * Each method below except syncToDb and local checks this field: when PatchProxy.isSupport
     * accepts the call, accessDispatch runs and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OverseaHotRequest(Context context, String area, long cityId) {
        super(context, area, cityId);
        Object[] args = {context, area, new Long(cityId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // super has already run at this point; if this dispatch path is taken, path and limit are
        // left unassigned.
        if (PatchProxy.isSupport(args, this, redirect, false, "9749a0958913e03b43397e42eb87ee81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9749a0958913e03b43397e42eb87ee81");
            return;
        }
        this.path = "/movie/oversea/hot.json";
        // Page size: with start 0 the URL asks for offset=0&limit=10, and with start 10 it asks
        // for the next ten.
        this.limit = 10;
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d25ed758345da5f98a8c9ab1c4946310", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(args, this, redirect, false, "d25ed758345da5f98a8c9ab1c4946310");
        }
        // The token is sent twice, as header pairs here and as the token query parameter that
        // getFullUrl adds.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public String getFullUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "82c73a0fcc1ca9828d04c2ac48bbe734", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "82c73a0fcc1ca9828d04c2ac48bbe734");
        }
        // The base host comes from apiProvider, and appendQueryParameter URL-encodes area and
        // token.
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/movie/oversea/hot.json").buildUpon();
        buildUpon.appendQueryParameter("area", this.mArea).appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit)).appendQueryParameter("token", String.valueOf(this.accountProvider.getToken()));
        return buildUpon.toString();
    }

    public void replaceOldMovieProperties(Movie source, Movie target) {
        Object[] args = {source, target};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "184d4451eb1bfd90d30c29eb6fd28af8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "184d4451eb1bfd90d30c29eb6fd28af8");
            return;
        }
        // Only these four fields are copied from source onto target; every other field of target
        // keeps its value.
        target.setDesc(source.getDesc());
        target.setHeadLinesVO(source.getHeadLinesVO());
        target.setPreShow(source.getPreShow());
        target.setGlobalReleased(source.getGlobalReleased());
    }

    public void syncToDb(Movie movie) {
    }

    public String listDataElementName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "33d70ede48eafcc3e8cfb84a984efd89", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, false, "33d70ede48eafcc3e8cfb84a984efd89");
        }
        // Returns "hot" where the parent returns null, whereas OverseaRecommRequest unwraps its
        // "recommend" member itself in convertDataElement.
        return "hot";
    }

    public List<Movie> local() throws IOException {
        return null;
    }
}
