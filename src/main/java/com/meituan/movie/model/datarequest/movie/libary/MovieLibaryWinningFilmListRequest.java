/*
 * Requests the award-winning film list for one caller-supplied time value. The constructor stores
 * that value, and getFullUrl inserts it as a path segment on the drarevel_mmdb host. The GET
 * carries no token, and caching is off: local returns null, isLocalValid returns false and store
 * is empty.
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

public class MovieLibaryWinningFilmListRequest extends DrareVelRequestBase<List<MovieLibaryAwardWinningFilm>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String currentTime;

    /**
     * currentTime is later inserted verbatim through %s, so its format is whatever the caller
     * passes; a null becomes the text null in the path.
     */
    public MovieLibaryWinningFilmListRequest(String currentTime) {
        Object[] objArr = {currentTime};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79eb8f3498515adc5d80a8a2c11f2378", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79eb8f3498515adc5d80a8a2c11f2378");
            return;
        }
        this.currentTime = currentTime;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "708d35ff3de10da371487e73a02987b9", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "708d35ff3de10da371487e73a02987b9");
        }
        return new HttpGet(getFullUrl());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public List<MovieLibaryAwardWinningFilm> local() throws IOException {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public void store(List<MovieLibaryAwardWinningFilm> list) {
    }

    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed38c11479324544c0b6594abcdac840", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed38c11479324544c0b6594abcdac840");
        }
        // For example, a currentTime of 123 gives the host followed by
        // /movie/winning/film/123/list.json; parsing and buildUpon add no parameters.
        return Uri.parse(String.format("%s%s", new Object[]{this.apiProvider.get("drarevel_mmdb"), String.format("/movie/winning/film/%s/list.json", new Object[]{this.currentTime})})).buildUpon().toString();
    }
}
