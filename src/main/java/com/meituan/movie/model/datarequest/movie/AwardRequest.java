/*
 * Fetches and caches the TagView list for one movie feature, chosen by paramName. The cache row in
 * MovieAwardList is keyed by movieId alone, so requests for one movie with different paramName
 * values read and overwrite the same row. store writes the JSON and a timestamp, isLocalValid
 * accepts rows under five minutes old, and local decodes the row with the parent's getType.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieAwardList;
import com.meituan.movie.model.dao.MovieAwardListDao;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class AwardRequest extends DrareVelRequestBase<List<TagView>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;
    private MovieAwardListDao dao;
    private String paramName;

    public AwardRequest(long movieId, String paramName) {
        this.movieId = movieId;
        this.paramName = paramName;
        // The dao is fetched here, so daoSession from the parent must already be set when the
        // constructor runs.
        this.dao = ((DaoSession) daoSession).getMovieAwardListDao();
    }

    @Override
    protected List<TagView> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<TagView>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        MovieAwardList actors = dao.load(movieId);
        return gson.fromJson(new String(actors.getData()), getType());
    }

    @Override
    protected void store(List<TagView> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        MovieAwardList item = new MovieAwardList();
        item.setId(movieId);
        item.setData(gson.toJson(data).getBytes());
        item.setLastModified(Clock.currentTimeMillis());
        dao.insertOrReplace(item);
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        // Sends a plain GET with no extra headers, unlike ActorWorksRequest, which adds headers
        // built from the account token.
        return new HttpGet(getFullUrl());
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        MovieAwardList item = ((DaoSession) daoSession).getMovieAwardListDao().load(movieId);
        // 300000 ms is five minutes: a row stored at t stays fresh up to t+299,999 ms, and a
        // missing row gives false.
        return item != null && (Clock.currentTimeMillis() - item.getLastModified()) < 300000;
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri uri = Uri
                .parse(apiProvider.get("drarevel_mmdb") + String.format("/movie/%d/feature/%s.json", movieId, paramName));
        Uri.Builder builder = uri.buildUpon();
        // No query parameters are appended, so the result is the parsed URL itself.
        return builder.toString();
    }
}
