/*
 * Pages through a movie's film reviews and caches each page. getFullUrl adds movieId, offset,
 * limit and the page base time as timestamp to the path under the "drarevel_sns" base, and the key
 * made from that URL indexes the FilmReviewList row. store saves the list with hasMore and the
 * page base time, isLocalValid accepts rows under 30 minutes old, and local restores hasMore and
 * the base time before decoding.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.FilmReviewList;
import com.meituan.movie.model.datarequest.community.PageRequestBase;
import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.Clock;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 获取影评列表
 */

public class GetMovieFilmReviewListRequest extends PageRequestBase<List<FilmReview>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long movieId;
    /**
     * %s takes movieId as text, so 42 gives /movie/42/filmReviews.json before query parameters are
     * added.
     */
    private static final String PATH = "/movie/%s/filmReviews.json";

    public GetMovieFilmReviewListRequest(long movieId) {
        this.movieId = movieId;
    }

    @Override
    protected String listDataElementName() {
        return "filmReviews";
    }

    @Override
    protected List<FilmReview> local() throws IOException {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (List<FilmReview>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        FilmReviewList filmReviewList = ((DaoSession) daoSession).getFilmReviewListDao().load(
                ApiUtils.makeKey(getFullUrl()));
        if (filmReviewList != null) {
            // The timestamp read back equals the one already in the key used to find this row, so
            // restoring it leaves getFullUrl, and thus the key, unchanged.
            hasMore = filmReviewList.getHasmore();
            setPageBaseTime(filmReviewList.getTimestamp());
            return gson.fromJson(new String(filmReviewList.getData()), new TypeToken<List<FilmReview>>() {
            }.getType());
        }
        // null signals no cached page; hasMore and the page base time keep their current values.
        return null;
    }

    @Override
    protected void store(List<FilmReview> data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false);
            return;
        }
        FilmReviewList filmReviewList = new FilmReviewList();
        filmReviewList.setKey(ApiUtils.makeKey(getFullUrl()));
        filmReviewList.setData(gson.toJson(data).getBytes());
        filmReviewList.setLastModified(Clock.currentTimeMillis());
        filmReviewList.setHasmore(hasMore);
        // The base time is saved with the page so that local can hand it back to setPageBaseTime.
        filmReviewList.setTimestamp(getPageBaseTime());
        ((DaoSession) daoSession).getFilmReviewListDao().insertOrReplace(filmReviewList);
    }

    @Override
    protected String getUrl() {
        return apiProvider.get("drarevel_sns").concat(String.format(PATH, movieId));
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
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
        FilmReviewList timezonesDate = ((DaoSession) daoSession).getFilmReviewListDao().load(
                ApiUtils.makeKey(getFullUrl()));
        return timezonesDate != null
                && com.sankuai.model.Clock.currentTimeMillis() - timezonesDate.getLastModified() < 1800 * 1000;
    }

    private String getFullUrl() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false);
        }
        Uri uri = Uri.parse(getUrl());
        Uri.Builder builder = uri.buildUpon();
        // movieId appears both in the path and as a query parameter, and both feed the cache key.
        builder.appendQueryParameter("movieId", String.valueOf(movieId));
        builder.appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit));
        // The timestamp is part of the key too, so pages fetched with a different base time are
        // cached in separate rows.
        builder.appendQueryParameter("timestamp", String.valueOf(getPageBaseTime()));
        return builder.toString();
    }
}
