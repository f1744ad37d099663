/*
 * Pages a movie list. The first call to next runs the list request, which returns the first movies
 * and one id string per page; each later call fetches the movies of the next id string. Each
 * page's movies are appended to a new copy of everything loaded so far, so every call returns the
 * whole list to date. page, loadedCount and pagedSize feed the paging getters, and every method is
 * synchronized so they read one consistent state.
 */
package com.sankuai.movie.base;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;
import com.meituan.movie.model.datarequest.movie.movielist.GetMovieListByIdsRequest;
import com.meituan.movie.model.datarequest.movie.movielist.GetMovieListWithIdsRequest;
import com.sankuai.model.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages a movie list whose first answer brings its first movies and the ids of all, split into
 * pages: the first page comes from the list request, each later page from the movies of the
 * next page of ids (with their headlines when needNews is set).
 */
public class RequestCursor extends PageCursor<List<Object>> {
    private final GetMovieListWithIdsRequest request;
    private final Request.Origin origin;
    private final boolean needNews;
    private List<String> pageIds;
    private List<Object> data;
    private int page;
    private int loadedCount;
    private int pagedSize;
    private boolean hasNext = true;

    public RequestCursor(GetMovieListWithIdsRequest request, Request.Origin origin, boolean needNews) {
        // request.limit is handed to the superclass as the page size, and getStart multiplies the
        // page count by getLimit().
        super(null, origin, request.limit);
        this.request = request;
        this.origin = origin;
        this.needNews = needNews;
    }

    @Override
    public synchronized List<Object> next() throws IOException {
        List<Movie> movies;
        if (this.page == 0) {
            MovieWithIdsBean bean = this.request.execute(this.origin);
            this.pageIds = bean == null ? null : bean.getMovieIdStr();
            movies = bean == null ? null : bean.getMovies();
        } else {
            // pageIds is indexed by page, so the second call (page 1) uses the second id string,
            // because the first page's movies came with the list answer. These requests always go
            // to the network, whatever origin the cursor was given.
            movies = new GetMovieListByIdsRequest(this.request.context, this.request.city, this.needNews, this.pageIds.get(this.page)).execute(Request.Origin.NET);
        }
        this.page++;
        this.pagedSize = movies == null ? 0 : movies.size();
        this.loadedCount += this.pagedSize;
        // With three id strings, hasNext is still true after the first call (page 1), and it turns
        // false after the third call (page 3).
        this.hasNext = this.pageIds != null && this.page < this.pageIds.size();
        // A new list is built each time, so the list returned by an earlier call is left
        // unchanged.
        List<Object> joined = this.data == null ? new ArrayList<>() : new ArrayList<>(this.data);
        if (movies != null) {
            joined.addAll(movies);
        }
        this.data = joined;
        return this.data;
    }

    @Override
    public synchronized int getStart() {
        // page counts the pages already fetched: after two pages with a limit of 20, this returns
        // 40.
        return this.page * getLimit();
    }

    @Override
    public synchronized int getLoadedCount() {
        return this.loadedCount;
    }

    @Override
    public synchronized int getPagedSize() {
        return this.pagedSize;
    }

    @Override
    public synchronized boolean hasNext() {
        return this.hasNext;
    }
}
