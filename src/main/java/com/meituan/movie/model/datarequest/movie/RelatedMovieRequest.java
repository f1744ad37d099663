/*
 * Fetches the films related to one movie and caches the list in a table whose row id is the movie
 * id, so the cache entry does not depend on the base URL. The DAO is taken from the session when
 * the instance is created and is used by local and store, while isLocalValid fetches the DAO from
 * the session again. store saves the JSON list with a timestamp, and local decodes it with the
 * inherited getType. isLocalValid rejects missing rows and rows 30 minutes old or older. Each
 * non-trivial method defers to PatchProxy when changeQuickRedirect supports the call.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.RelatedMovieList;
import com.meituan.movie.model.dao.RelatedMovieListDao;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class RelatedMovieRequest extends DrareVelRequestBase<List<TagView>> {
    private static final String URL = "/movie/%d/feature/relatedFilm.json";
    private static final long VALIDITY = 1800000;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This initializer runs after the superclass constructor and before the constructor body, so
     * it reads whatever daoSession holds at that point.
     */
    private RelatedMovieListDao dao = ((DaoSession) this.daoSession).getRelatedMovieListDao();
    private long movieId;

    public RelatedMovieRequest(long movieId) {
        this.movieId = movieId;
    }

    protected List<TagView> local() throws IOException {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // The row is loaded by movie id, the same key store writes with setId.
            return (List) this.gson.fromJson(new String(this.dao.load(Long.valueOf(this.movieId)).getData()), getType());
        }
        return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
    }

    protected void store(List<TagView> list) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false)) {
            RelatedMovieList relatedMovieList = new RelatedMovieList();
            // The movie id is the row id, so insertOrReplace overwrites any previous list for the
            // same movie.
            relatedMovieList.setId(Long.valueOf(this.movieId));
            relatedMovieList.setData(this.gson.toJson(list).getBytes());
            relatedMovieList.setLastModified(Clock.currentTimeMillis());
            this.dao.insertOrReplace(relatedMovieList);
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false);
        }
    }

    public HttpUriRequest getHttpUriRequest() {
        return new HttpGet(getFullUrl());
    }

    public Uri getDataUri() {
        return null;
    }

    public boolean isLocalValid() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            RelatedMovieList load = ((DaoSession) this.daoSession).getRelatedMovieListDao().load(Long.valueOf(this.movieId));
            // The literal 1800000 ms (30 minutes) is the same value as VALIDITY.
            if (load == null || Clock.currentTimeMillis() - load.getLastModified() >= 1800000) {
                return false;
            }
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        // For movieId 7 the result is the base plus /movie/7/feature/relatedFilm.json, with no
        // query parameters.
        return Uri.parse(this.apiProvider.get("drarevel_mmdb") + String.format(URL, new Object[]{Long.valueOf(this.movieId)})).buildUpon().toString();
    }
}
