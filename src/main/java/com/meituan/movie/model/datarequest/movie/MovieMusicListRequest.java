/*
 * Caches one movie's music TagView as a MovieMusicList row keyed by movieId, with the JSON bytes
 * and a lastModified time. It is fetched by HTTP GET from the drarevel_mmdb base address;
 * isLocalValid accepts the row for three hours, store replaces it, and local reads it back through
 * gson and getType.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieMusicList;
import com.meituan.movie.model.dao.MovieMusicListDao;
import com.meituan.movie.model.datarequest.movie.bean.TagView;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieMusicListRequest extends DrareVelRequestBase<TagView> {

    private MovieMusicListDao dao;
    private long movieId;
    private final static String URL = "/movie/%d/feature/musics.json";
    /**
     * 10,800,000 ms: a row saved 179 minutes ago is valid, one saved 181 minutes ago is not.
     */
    private final static long VALIDITY = 3 * 60 * 60 * 1000L;

    public MovieMusicListRequest(long movieId) {
        this.movieId = movieId;
        dao = ((DaoSession) daoSession).getMovieMusicListDao();
    }

    @Override
    protected TagView local() throws IOException {
        MovieMusicList cached = dao.load(movieId);
        return gson.fromJson(new String(cached.getData()), getType());
    }

    @Override
    protected void store(TagView data) {
        MovieMusicList entity = new MovieMusicList();
        entity.setId(movieId);
        // getBytes here and new String in local both rely on the platform default charset.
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
        MovieMusicList cached = ((DaoSession) daoSession)
                .getMovieMusicListDao().load(movieId);
        // No row for this movieId means the cache is invalid whatever its age.
        if (cached == null) {
            return false;
        } else {
            long now = Clock.currentTimeMillis();
            return now - cached.getLastModified() < VALIDITY;
        }
    }

    private String getFullUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // movieId 9 yields /movie/9/feature/musics.json after the base address.
        String path = String.format(URL, new Object[]{Long.valueOf(movieId)});
        url = url + path;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        return builder.toString();
    }
}
