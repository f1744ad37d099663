/*
 * Caches a movie's feature list, selected by paramName, in a MovieTechnicalsList row keyed by
 * movieId. The row holds the list as JSON bytes and a lastModified time; isLocalValid accepts it
 * for 30 minutes, store overwrites it with insertOrReplace, and local rebuilds the list from the
 * bytes with gson and getType. The list is fetched by HTTP GET from the drarevel_mmdb base
 * address.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieTechnicalsList;
import com.meituan.movie.model.dao.MovieTechnicalsListDao;
import com.meituan.movie.model.datarequest.movie.bean.TagView;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class TechnicalsRequest extends DrareVelRequestBase<List<TagView>> {

    private MovieTechnicalsListDao dao;
    private long movieId;
    private String paramName;

    public TechnicalsRequest(long movieId, String paramName) {
        this.movieId = movieId;
        this.paramName = paramName;
        dao = ((DaoSession) daoSession).getMovieTechnicalsListDao();
    }

    @Override
    protected List<TagView> local() throws IOException {
        MovieTechnicalsList cached = dao.load(movieId);
        return gson.fromJson(new String(cached.getData()), getType());
    }

    @Override
    protected void store(List<TagView> data) {
        MovieTechnicalsList entity = new MovieTechnicalsList();
        entity.setId(movieId);
        // Encoded with the platform default charset, the same one new String uses in local.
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
        MovieTechnicalsList cached = ((DaoSession) daoSession)
                .getMovieTechnicalsListDao().load(movieId);
        if (cached == null) {
            return false;
        } else {
            long now = Clock.currentTimeMillis();
            // 1,800,000 ms is half an hour: a row 20 minutes old passes with 1,200,000 <
            // 1,800,000, while one 40 minutes old fails.
            return now - cached.getLastModified() < 1800000L;
        }
    }

    private String getFullUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // movieId 3 and paramName t give /movie/3/feature/t.json.
        String path = String.format("/movie/%d/feature/%s.json", new Object[]{Long.valueOf(movieId), paramName});
        url = url + path;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        // buildUpon is called with no changes, so the string is the parsed URL rebuilt by Uri.
        return builder.toString();
    }
}
