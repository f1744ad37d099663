/*
 * Holds one board entry: ten text and number fields set through the constructor or setters, plus a
 * movie list that only its setter fills; no method here converts between the list and any other
 * field.
 */
package com.meituan.movie.model.dao;

import com.drarevel.android.common.model.Movie;
import java.util.List;

/**
 * A row of MovieBoardDao's table movie_board; the fields follow its columns.
 */
public class MovieBoard {
    /**
     * movieList is not a constructor argument, so a board built either way has it null until
     * setMovieList is called.
     */
    private List<Movie> movieList;

    private String uriKey;
    private long id;
    private String movieStr;
    private String summary;
    private String title;
    private String writer;
    private String content;
    private String created;
    private int shareHidden;
    private long lastModified;

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and a null movieList.
     */
    public MovieBoard() {
    }

    /**
     * Ten arguments in field order from uriKey to lastModified; six strings run in a row from
     * movieStr to created, so swapped text arguments compile unnoticed.
     */
    public MovieBoard(String uriKey, long id, String movieStr, String summary, String title, String writer, String content, String created, int shareHidden, long lastModified) {
        this.uriKey = uriKey;
        this.id = id;
        this.movieStr = movieStr;
        this.summary = summary;
        this.title = title;
        this.writer = writer;
        this.content = content;
        this.created = created;
        this.shareHidden = shareHidden;
        this.lastModified = lastModified;
    }

    public String getUriKey() {
        return uriKey;
    }

    public void setUriKey(String uriKey) {
        this.uriKey = uriKey;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMovieStr() {
        return movieStr;
    }

    public void setMovieStr(String movieStr) {
        this.movieStr = movieStr;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * created is kept as a string and nothing here parses it.
     */
    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getShareHidden() {
        return shareHidden;
    }

    public void setShareHidden(int shareHidden) {
        this.shareHidden = shareHidden;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Returns the list that was set, not a copy, so changes to it affect this board; null until
     * setMovieList runs.
     */
    public List<Movie> getMovieList() {
        return movieList;
    }

    public void setMovieList(List<Movie> movieList) {
        this.movieList = movieList;
    }
}
