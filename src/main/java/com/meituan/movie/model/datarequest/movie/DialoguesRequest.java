/*
 * Caches one movie's feature data, requested with paramName, in a MovieDialoguesList row keyed by
 * movieId that stores the list as JSON bytes plus a lastModified stamp. The data comes over HTTP
 * GET from the drarevel_mmdb base address; isLocalValid treats the row as current for 30 minutes,
 * store replaces it, and local turns its bytes back into the list.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieDialoguesList;
import com.meituan.movie.model.dao.MovieDialoguesListDao;
import com.meituan.movie.model.datarequest.movie.bean.TagView;

import java.io.IOException;
import java.util.List;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class DialoguesRequest extends DrareVelRequestBase<List<TagView>> {

    private MovieDialoguesListDao dao;
    private long movieId;
    private String paramName;

    public DialoguesRequest(long movieId, String paramName) {
        this.movieId = movieId;
        this.paramName = paramName;
        dao = ((DaoSession) daoSession).getMovieDialoguesListDao();
    }

    @Override
    protected List<TagView> local() throws IOException {
        MovieDialoguesList cached = dao.load(movieId);
        return gson.fromJson(new String(cached.getData()), getType());
    }

    @Override
    protected void store(List<TagView> data) {
        MovieDialoguesList entity = new MovieDialoguesList();
        entity.setId(movieId);
        // The bytes come from the platform default charset, which local also uses when rebuilding
        // the string.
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
        MovieDialoguesList cached = ((DaoSession) daoSession)
                .getMovieDialoguesListDao().load(movieId);
        if (cached == null) {
            return false;
        } else {
            long now = Clock.currentTimeMillis();
            // Example: lastModified 1,000,000 and now 2,700,000 differ by 1,700,000 < 1,800,000,
            // so the row is valid; at now 2,900,000 it is not.
            return now - cached.getLastModified() < 1800000L;
        }
    }

    private String getFullUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // movieId 7 with paramName q gives /movie/7/feature/q.json, appended to the base address.
        String path = String.format("/movie/%d/feature/%s.json", new Object[]{Long.valueOf(movieId), paramName});
        url = url + path;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        return builder.toString();
    }
}
