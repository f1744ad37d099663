/*
 * Holds a comment's id and its reply, approve and oppose counts.
 */
package com.meituan.movie.model.dao;

public class UserMovieComment {
    public int reply;
    public int approve;
    public int oppose;
    public long id;

    public int getApprove() {
        return approve;
    }

    public long getId() {
        return id;
    }

    /**
     * Only approve and id have getters, so reply and oppose are read through their public fields.
     */
    public void setApprove(int approve) {
        this.approve = approve;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }
}
