/*
 * Holds one movie's id, name, image, score, reason text and an online-play flag, all read through
 * getters.
 */
package com.meituan.movie.model.datarequest.movie.libary;

/**
 * One movie of the library's "you may like" list.
 */
public class MovieLibaryMovie {
    public long movieId;
    public String movieName;
    public String img;
    public boolean onlinePlay;
    /**
     * The score is a double that is stored as received; no range is checked here.
     */
    public double score;
    public String reason;

    public long getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImg() {
        return img;
    }

    public boolean isOnlinePlay() {
        return onlinePlay;
    }

    public double getScore() {
        return score;
    }

    public String getReason() {
        return reason;
    }
}
