/*
 * Holds a reply with its user id, nick and nickName, avatar, level and vip type, content, time,
 * approve count, IP location name, award info and the reply it quotes. Status is read and written
 * through the RefContent methods. content, id and approve have setters, so they can be changed in
 * place.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.drarevel.android.common.model.AssistAwardInfo;
import com.drarevel.android.common.view.refview.RefContent;

/**
 * Meets RefContent through getStatus and setStatus, which only read and write the status field.
 */
public class CommentReply implements RefContent {
    public int status;
    public int approve;
    public AssistAwardInfo assistAwardInfo;
    public String avatarurl;
    public String content;
    public long id;
    public String ipLocName;
    /**
     * nick and nickName are separate fields with separate getters; nothing here fills one from the
     * other.
     */
    public String nick;
    public String nickName;
    /**
     * Another CommentReply, so quoted replies can nest to any depth.
     */
    public CommentReply ref;
    public long time;
    public long userId;
    public int userLevel;
    public int vipType;
    /**
     * Read through isDeleted; it has no setter and starts false in a new instance.
     */
    public boolean deleted;

    public int getApprove() {
        return approve;
    }

    public AssistAwardInfo getAssistAwardInfo() {
        return assistAwardInfo;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIpLocName() {
        return ipLocName;
    }

    public String getNick() {
        return nick;
    }

    public String getNickName() {
        return nickName;
    }

    public CommentReply getRef() {
        return ref;
    }

    public long getTime() {
        return time;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getVipType() {
        return vipType;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Stores the count as given; the caller computes it, for example 3 becomes 4 after one more
     * approval.
     */
    public void setApprove(int approve) {
        this.approve = approve;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getStatus() {
        return status;
    }
}
