package com.drarevel.android.business.movie.model;

import com.drarevel.android.common.model.User;

/**
 * model for id to server
 * model for some request's result
 */
public class MovieAnswer {
    public long id;
    public String time;
    public String content;
    public int reply;
    public int approve;
    public User user;
    /**
     * The answer this one replies to, nested as the same type.
     */
    public MovieAnswer ref;
    public boolean approvedByMe;
    public boolean deleted;

}
