package com.drarevel.android.business.movie.model;

import com.drarevel.android.common.model.User;

/**
 * model for id to server
 * model for some request's result
 */
public class MovieAsk {
    public long id;
    public long movieId;
    public User user;
    /**
     * Kept as the text received; nothing here parses it as a date.
     */
    public String time;
    public String content;
    //answer count
    public int answerCnt;

}
