/*
 * Fetches a movie's photo list from the "drarevel" base and caches it as JSON bytes in the
 * movie-still DAO table, one row per movie id. store() prunes stale rows and then upserts this
 * movie's row. isLocalValid() and local() both read that row, and it counts as fresh for 30
 * minutes.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieStillList;
import com.meituan.movie.model.dao.MovieStillListDao;
import com.meituan.movie.model.datarequest.movie.bean.StillBean;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieStillRequest extends DrareVelRequestBase<List<StillBean>> {
    private static final String URL = "/movie/%d/photos.json";
    private MovieStillListDao dao;
    private long id;

    public MovieStillRequest(long id) {
        this.id = id;
        // daoSession is inherited and is cast to DaoSession to reach the movie-still table.
        this.dao = ((DaoSession) daoSession).getMovieStillListDao();
    }


    @Override
    protected List<StillBean> local() throws IOException {
        // This expects a row for this id; isLocalValid() returns false when there is none.
        MovieStillList beanCaches =
                this.dao.load(this.id);
        String str = new String(beanCaches.getData());
        return gson.fromJson(str, getType());
    }

    @Override
    protected void store(List<StillBean> dataObject) {
        // Pruning covers every row in the table, not just this movie's, removing any older than 30
        // * 60 * 1000 = 1,800,000 ms.
        List<MovieStillList> beanCaches = this.dao.loadAll();
        long temTime = Clock.currentTimeMillis();
        for (MovieStillList beanCache : beanCaches) {
            if (temTime - beanCache.getLast_modified() > 30 * 60 * 1000) {
                this.dao.delete(beanCache);
            }
        }
        MovieStillList newBeanCache = new MovieStillList();
        newBeanCache.setId(Long.valueOf(this.id));
        newBeanCache.setData(gson.toJson(dataObject).getBytes());
        newBeanCache.setLast_modified(temTime);
        // The row is keyed by movie id, so an existing row for the same movie is replaced.
        this.dao.insertOrReplace(newBeanCache);
    }


    @Override
    public HttpUriRequest getHttpUriRequest() {
        Uri.Builder builder = Uri.parse(apiProvider.get("drarevel") + String.format(URL, this.id)).buildUpon();

        return new HttpGet(builder.toString());
    }


    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public boolean isLocalValid() {
        MovieStillList cache = this.dao.load(this.id);
        if (cache == null) {
            return false;
        }
        long dif = Clock.currentTimeMillis() - cache.getLast_modified();
        // A row written 10 minutes ago gives dif 600,000, which is within 1,800,000, so it is
        // valid; a row written 31 minutes ago is not.
        if (dif < 0 || dif > 30 * 60 * 1000) {
            return false;
        }
        return true;
    }
}
