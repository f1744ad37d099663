/*
 * Requests the paged list of upcoming overseas movies for an area. The parent constructor receives
 * the context, area and city, and this constructor then sets the page size to 10. getFullUrl joins
 * the "drarevel_mmdb" base with the coming path and adds area, offset, limit and token parameters.
 * getHttpUriRequest sends that URL as a GET with header pairs built from the same token.
 * listDataElementName names "coming", and the local cache and movie sync overrides are empty.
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

public class OverseaComeRequest extends OverseaParentRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String path;

    public OverseaComeRequest(Context context, String area, long cityId) {
        // super runs before the PatchProxy check, so the parent's state is set even when the rest
        // of the constructor is dispatched.
        super(context, area, cityId);
        Object[] objArr = new Object[]{context, area, new Long(cityId)};
        ChangeQuickRedirect changeQuickRedirect = OverseaComeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97f1934158b40367fe505b9bba949264", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97f1934158b40367fe505b9bba949264");
            return;
        }
        this.path = "/movie/oversea/coming.json";
        // Sent as the limit parameter by getFullUrl, replacing whatever value the parent
        // constructor left.
        this.limit = 10;
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaComeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1c37928181254502f0db328a3ab60952", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1c37928181254502f0db328a3ab60952");
        }
        HttpGet httpGet = new HttpGet(getFullUrl());
        // The token travels twice: in the headers added here and as a query parameter from
        // getFullUrl.
        return ApiUtils.addHeaders(httpGet, ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    public String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaComeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ebe21c509f4814af42739e2cd639e8dd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ebe21c509f4814af42739e2cd639e8dd");
        }
        Uri.Builder buildUpon = Uri.parse(this.apiProvider.get("drarevel_mmdb") + "/movie/oversea/coming.json").buildUpon();
        // offset takes the inherited start value; String.valueOf turns a null token into the text
        // "null" rather than leaving the parameter out.
        buildUpon.appendQueryParameter("area", this.mArea).appendQueryParameter("offset", String.valueOf(this.start)).appendQueryParameter("limit", String.valueOf(this.limit)).appendQueryParameter("token", String.valueOf(this.accountProvider.getToken()));
        return buildUpon.toString();
    }

    public Uri getDataUri() {
        return null;
    }

    public String listDataElementName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = OverseaComeRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e44a4f50ad4d09fcf1994bcc024fbe0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e44a4f50ad4d09fcf1994bcc024fbe0");
        }
        return "coming";
    }

    /**
     * Returns null, so no cached list is offered.
     */
    public List<Movie> local() throws IOException {
        return null;
    }

    /**
     * This override and syncToDb below are empty, so no movie properties are merged or written to
     * the database.
     */
    public void replaceOldMovieProperties(Movie oldMovie, Movie newMovie) {
    }

    public void syncToDb(Movie movie) {
    }
}
