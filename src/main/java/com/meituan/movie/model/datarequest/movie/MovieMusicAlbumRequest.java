/*
 * Caches one movie's album data as a MovieMusicHeader row keyed by movieId, holding the
 * MovieMusicAlbum as JSON bytes and the time it was written. The album comes over HTTP GET from
 * the drarevel_mmdb base address plus a path built from URL; isLocalValid accepts the row for
 * VALIDITY, store overwrites it through insertOrReplace, and local deserializes it with getType.
 */
package com.meituan.movie.model.datarequest.movie;

import android.net.Uri;

import com.meituan.movie.model.Clock;
import com.meituan.movie.model.DrareVelRequestBase;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.MovieMusicHeader;
import com.meituan.movie.model.dao.MovieMusicHeaderDao;
import com.meituan.movie.model.datarequest.movie.bean.MovieMusicAlbum;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class MovieMusicAlbumRequest extends DrareVelRequestBase<MovieMusicAlbum> {

    private MovieMusicHeaderDao dao;
    private long movieId;
    private final static String URL = "/movie/%d/feature/album.json";
    /**
     * 3 times 60 times 60 times 1000 is 10,800,000 ms, three hours.
     */
    private final static long VALIDITY = 3 * 60 * 60 * 1000L;

    public MovieMusicAlbumRequest(long movieId) {
        this.movieId = movieId;
        dao = ((DaoSession) daoSession).getMovieMusicHeaderDao();
    }

    @Override
    protected MovieMusicAlbum local() throws IOException {
        MovieMusicHeader header = dao.load(movieId);
        return gson.fromJson(new String(header.getData()), getType());
    }

    @Override
    protected void store(MovieMusicAlbum data) {
        MovieMusicHeader header = new MovieMusicHeader();
        header.setId(movieId);
        // Serialized with the platform default charset, matching the new String call in local.
        header.setData(gson.toJson(data).getBytes());
        header.setLastModified(Clock.currentTimeMillis());
        dao.insertOrReplace(header);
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
        MovieMusicHeader header = ((DaoSession) daoSession)
                .getMovieMusicHeaderDao().load(movieId);
        if (header == null) {
            return false;
        } else {
            long now = Clock.currentTimeMillis();
            // A row written 2 hours ago differs by 7,200,000 < 10,800,000 and is valid; one
            // written 4 hours ago is not.
            return now - header.getLastModified() < VALIDITY;
        }
    }

    private String getFullUrl() {
        String url = apiProvider.get("drarevel_mmdb");
        // movieId 55 fills the %d, giving /movie/55/feature/album.json.
        String path = String.format(URL, new Object[]{Long.valueOf(movieId)});
        url = url + path;
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        return builder.toString();
    }
}
