/*
 * Holds one video comment's id, the author's id and nickname, and its approve count.
 */
package com.meituan.movie.model.datarequest.movie.bean;

public class VideoCommentBean {
    public int approve;
    public long id;
    public String nickName;
    public long userId;

    public int getApprove() {
        return approve;
    }

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Only approve is writable, so the count can change in place.
     */
    public void setApprove(int approve) {
        this.approve = approve;
    }
}
