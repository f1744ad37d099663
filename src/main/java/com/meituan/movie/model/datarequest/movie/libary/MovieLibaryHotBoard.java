/*
 * Holds one hot board: board id and name, a movie name, a list of movie image urls, a url and an
 * int title color.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import java.util.List;

public class MovieLibaryHotBoard {
    public long boardId;
    public String boardName;
    public List<String> movieImgs;
    public String movieName;
    public int titleColor;
    public String url;

    public long getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public List<String> getMovieImgs() {
        return movieImgs;
    }

    public String getMovieName() {
        return movieName;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * titleColor is the only field with a setter, so the color can be changed while the rest stays
     * as received.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public String getUrl() {
        return url;
    }
}
