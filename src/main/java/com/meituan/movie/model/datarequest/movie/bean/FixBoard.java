package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.Movie;
import java.util.List;

public class FixBoard {
    public List celebrities;
    public String content;
    public String created;
    public long id;
    public List<Movie> movies;
    public int shareHidden;
    public String title;
    public Page paging;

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

    public void setPaging(Page paging) {
        this.paging = paging;
    }
}
