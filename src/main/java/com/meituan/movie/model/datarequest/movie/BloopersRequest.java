/*
 * Fetches a movie's feature list for paramName over HTTP GET and caches it as one
 * MovieBloopersList row keyed by movieId, holding the JSON bytes and a lastModified time.
 * isLocalValid accepts the row for 30 minutes; local deserializes the same row with the inherited
 * gson and getType, and store overwrites it with insertOrReplace.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieBloopersList;
import com.meituan.movie.model.dao.MovieBloopersListDao;
import com.meituan.movie.model.datarequest.movie.bean.TagView;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class BloopersRequest extends DrareVelRequestBase<List<TagView>> {

    private MovieBloopersListDao dao;
    private long movieId;
    private String paramName;

    public BloopersRequest(long movieId, String paramName) {
        this.movieId = movieId;
        this.paramName = paramName;
        dao = ((DaoSession) daoSession).getMovieBloopersListDao();
    }

    @Override
    protected List<TagView> local() throws IOException {
        MovieBloopersList cached = dao.load(movieId);
        return gson.fromJson(new String(cached.getData()), getType());
    }

    @Override
    protected void store(List<TagView> data) {
        MovieBloopersList entity = new MovieBloopersList();
        entity.setId(movieId);
        // String.getBytes here and new String in local both use the platform default charset.
        entity.setData(gson.toJson(data).getBytes());
        entity.setLastModified(Clock.currentTimeMillis());
        dao.insertOrReplace(entity);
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
        MovieBloopersList cached = ((DaoSession) daoSession)
                .getMovieBloopersListDao().load(movieId);
        if (cached == null) {
            return false;
        } else {
            long now = Clock.currentTimeMillis();
            // 1,800,000 ms is 30 minutes: a row written 29 minutes ago is valid, one written 31
            // minutes ago is not.
            return now - cached.getLastModified() < 1800000L;
        }
    }

    private String getFullUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // For movieId 1234 and paramName p, the path is /movie/1234/feature/p.json.
        String path = String.format("/movie/%d/feature/%s.json", new Object[]{Long.valueOf(movieId), paramName});
        url = url + path;
        Uri uri = Uri.parse(url);
        // Parsing and rebuilding with no changes returns the joined URL in the form Uri produces.
        Uri.Builder builder = uri.buildUpon();
        return builder.toString();
    }
}
