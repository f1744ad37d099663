/*
 * Links one movie, by id, name and image, to a festival, a festival session id, a held date string
 * and a prize name.
 */
package com.meituan.movie.model.datarequest.movie.libary;

public class MovieLibaryAwardWinningFilm {
    public long festSessionId;
    public long festivalId;
    public String festivalName;
    public String heldDate;
    public String img;
    public long movieId;
    public String movieName;
    public String prizeName;
    /**
     * indexOfList has no accessor, so code that needs it reads and writes the public field
     * directly.
     */
    public int indexOfList;

    public long getFestSessionId() {
        return festSessionId;
    }

    public long getFestivalId() {
        return festivalId;
    }

    public String getFestivalName() {
        return festivalName;
    }

    /**
     * heldDate is a string, so comparing two values compares text, not dates.
     */
    public String getHeldDate() {
        return heldDate;
    }

    public String getImg() {
        return img;
    }

    public long getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getPrizeName() {
        return prizeName;
    }
}
