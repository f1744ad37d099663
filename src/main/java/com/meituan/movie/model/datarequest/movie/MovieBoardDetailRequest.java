/*
 * Fetches a single movie board by id and caches it in the local MovieBoard table. The constructor
 * puts the id into the path, and getFullUrl prefixes the apiProvider base. That one URL both
 * addresses the GET and, through ApiUtils.makeKey, keys the cached row. isLocalValid judges the
 * row's age from lastModified, local loads the row and rebuilds its movie list from the stored
 * JSON string, and store stamps the key and time before writing. Methods that check PatchProxy
 * return accessDispatch's result when isSupport is true.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieBoard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieBoardDetailRequest extends DrareVelRequestBase<MovieBoard> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the finished path once the constructor body runs, e.g. "/movieboard/42.json" for id
     * 42.
     */
    public String requestUrl;

    public MovieBoardDetailRequest(long boardId) {
        Object[] objArr = new Object[]{new Long(boardId)};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDetailRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "058dd1cb9db2ea8e4b17015a46cc0380", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "058dd1cb9db2ea8e4b17015a46cc0380");
            return;
        }
        this.requestUrl = "/movieboard/%d.json";
        // The template is overwritten by its formatted form, so no %d placeholder is left behind.
        this.requestUrl = String.format(this.requestUrl, Long.valueOf(boardId));
    }

    public HttpUriRequest getHttpUriRequest() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDetailRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b20eb82dc1bfc78c83b7420e8f9ef440", 4611686018427387904L)) {
            return (HttpUriRequest) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b20eb82dc1bfc78c83b7420e8f9ef440");
        }
        // The token goes into headers built by ApiUtils, rather than into the query string as in
        // the search requests.
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(this.accountProvider.getToken()));
    }

    private String getFullUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDetailRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "412f40c79d11a5d53f885a6e3e40afe8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "412f40c79d11a5d53f885a6e3e40afe8");
        }
        return this.apiProvider.get("drarevel_mmdb") + this.requestUrl;
    }

    public boolean isLocalValid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDetailRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27317b09bd7042e8dd94e245a376234b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27317b09bd7042e8dd94e245a376234b")).booleanValue();
        }
        // The comparison is >=, so a row saved 1,799,999 ms ago is still valid while one saved
        // 1,800,000 ms ago is not.
        MovieBoard movieBoard = ((DaoSession) this.daoSession).getMovieBoardDao().load(ApiUtils.makeKey(getFullUrl()));
        // cached board stays valid for 30 minutes
        if (movieBoard == null || Clock.currentTimeMillis() - movieBoard.getLastModified() >= 1800000) {
            return false;
        }
        return true;
    }

    public MovieBoard local() throws IOException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDetailRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3da81f45cedea27b932da7301df9e5d8", 4611686018427387904L)) {
            return (MovieBoard) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3da81f45cedea27b932da7301df9e5d8");
        }
        // local does not check the row's age; freshness is judged only by isLocalValid.
        MovieBoard board = ((DaoSession) this.daoSession).getMovieBoardDao().load(ApiUtils.makeKey(getFullUrl()));
        if (board == null) {
            return null;
        }
        // The anonymous TypeToken subclass carries the List<Movie> element type to Gson, which
        // erasure would otherwise drop.
        board.setMovieList((List) this.gson.fromJson(board.getMovieStr(), new TypeToken<List<Movie>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
        }.getType()));
        return board;
    }

    public void store(MovieBoard board) {
        Object[] objArr = new Object[]{board};
        ChangeQuickRedirect changeQuickRedirect = MovieBoardDetailRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ff86ad6566090ea5b91e1cb818e1c142", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ff86ad6566090ea5b91e1cb818e1c142");
            return;
        }
        // The key and time are set before insertOrReplace, so a later write for the same board
        // replaces the earlier row and restarts its freshness window.
        board.setUriKey(ApiUtils.makeKey(getFullUrl()));
        board.setLastModified(Clock.currentTimeMillis());
        ((DaoSession) this.daoSession).getMovieBoardDao().insertOrReplace(board);
    }

    public Uri getDataUri() {
        return null;
    }
}
