/*
 * Requests the shooting locations of one movie from the "drarevel_mmdb" base address with the
 * movie id in the path, and reports a fixed validity of 300000 to the base class.
 */
package com.meituan.movie.model.datarequest.movie.moviedetail.relate;

import android.net.Uri;

import com.meituan.movie.model.datarequest.movie.CommonBytesInfoRequest;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetMovieViewPlaceRequest extends CommonBytesInfoRequest<MovieViewPlace> {
    private static final String PATH = "/movie/%s/feature/v1/shootinglocs.json";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;

    public GetMovieViewPlaceRequest(long movieId) {
        this.movieId = movieId;
    }

    protected String getUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // The id is formatted with %s, so it appears as its decimal digits: 123 gives
        // <base>/movie/123/feature/v1/shootinglocs.json, with no query parameters added.
        return Uri.parse(this.apiProvider.get("drarevel_mmdb").concat(String.format(PATH, new Object[]{Long.valueOf(this.movieId)}))).buildUpon().toString();
    }

    public long getValidity() {
        return 300000;
    }
}
