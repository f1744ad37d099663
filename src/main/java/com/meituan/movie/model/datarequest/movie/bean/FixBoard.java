/*
 * Holds a board: its id, title, content, creation text, movies, a raw list of celebrities, a
 * shareHidden int, a Page for paging and a boardtype. Most fields have setters, so a FixBoard can
 * be built field by field. celebrities has no setter, and paging and boardtype have no getter.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import java.util.List;

public class FixBoard {
    /**
     * Raw List, so each element needs a cast, and a wrong cast fails only at run time.
     */
    public List celebrities;
    public String content;
    public String created;
    public long id;
    public List<Movie> movies;
    public int shareHidden;
    public String title;
    public Page paging;
    public int boardtype;

    public List getCelebrities() {
        return celebrities;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }

    public long getId() {
        return id;
    }

    public List<Movie> getMovies() {
        return movies;
    }

    public int getShareHidden() {
        return shareHidden;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBoardtype(int boardtype) {
        this.boardtype = boardtype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setMovies(List<Movie> movies) {
        this.movies = movies;
    }

    public void setShareHidden(int shareHidden) {
        this.shareHidden = shareHidden;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPaging(Page paging) {
        this.paging = paging;
    }
}
