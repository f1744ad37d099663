/*
 * Holds one reply and maps the ApproveSensible count onto upCount and the approve flag onto
 * likedByCurrentUser, so calls through that interface read and write these fields directly. It is
 * Serializable, and its fields are primitives, Strings or another Reply.
 */
package com.drarevel.android.domain.mc.bean;

import com.drarevel.android.common.model.ApproveSensible;

import java.io.Serializable;

public class Reply implements ApproveSensible, Serializable {
    public long id;

    public long userId;
    public long time;
    public String content;
    public int ugcType;
    public long commentId;
    public String nick;
    public String ipLocName;
    public int channelId;
    public int gender;
    public String avatarUrl;
    public int userLevel;
    public boolean deleted;
    /**
     * Serializing this reply also serializes the linked Reply and any chain behind it.
     */
    public Reply ref;
    public String certificateIcon;
    public String certificateName;
    public String certificateRedirectUrl;
    public int upCount;
    public boolean likedByCurrentUser;

    @Override
    public int getApproveCount() {
        return upCount;
    }

    @Override
    public void setApproveCount(int count) {
        upCount = count;
    }

    @Override
    public boolean isApprove() {
        return likedByCurrentUser;
    }

    @Override
    public void setApprove(boolean isApprove) {
        likedByCurrentUser = isApprove;
    }
}
