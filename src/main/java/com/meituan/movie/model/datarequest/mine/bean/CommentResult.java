package com.meituan.movie.model.datarequest.mine.bean;

/**
 * Reply to posting a movie comment: the comment's id, and the show time and cinema name that the
 * server matched the comment with. modifyName is true when the server asks the user to change
 * the nickname instead.
 */
public class CommentResult {
    private long id;
    private String showTime;
    private String cinemaName;
    private boolean modifyName;

    public long getId() {
        return this.id;
    }

    public String getShowTime() {
        return this.showTime;
    }

    public String getCinemaName() {
        return this.cinemaName;
    }

    public boolean isModifyName() {
        return this.modifyName;
    }
}
