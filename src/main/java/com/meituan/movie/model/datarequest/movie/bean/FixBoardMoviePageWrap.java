/*
 * Maps a page of movies onto PageBase: getData returns the movies field, so paging code and
 * getMovies read the same list. The header fields id, boardtype, content, created, shareHidden and
 * title each have a read-only getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * One page of a fixed board's movies, with the board's header fields.
 */
public class FixBoardMoviePageWrap extends PageBase<Movie> {
    public long id;
    public int boardtype;
    public String content;
    public String created;
    public int shareHidden;
    public String title;
    public List<Movie> movies;

    /**
     * Same reference that getMovies returns, so a null movies field gives a null page list.
     */
    @Override
    public List<Movie> getData() {
        return movies;
    }

    public long getId() {
        return id;
    }

    public int getBoardtype() {
        return boardtype;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public int getShareHidden() {
        return shareHidden;
    }

    public String getTitle() {
        return title;
    }

    public List<Movie> getMovies() {
        return movies;
    }
}
