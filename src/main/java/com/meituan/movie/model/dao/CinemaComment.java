/*
 * Carries one stored comment as thirteen independent fields moved in and out through plain getters
 * and setters; nothing here computes, validates or links one field to another.
 */
package com.meituan.movie.model.dao;

/**
 * A row of CinemaCommentDao's table CINEMA_COMMENT; the fields follow its columns.
 */
public class CinemaComment {
    private long id;
    private String nick;
    private String content;
    private String avatarurl;
    private String time;
    private float s;
    private float s1;
    private float s2;
    private float s3;
    private int vipType;
    private String vipInfo;
    /**
     * nick and nickName are separate fields; setting one leaves the other unchanged.
     */
    private String nickName;
    private long userId;

    /**
     * Leaves every field at its Java default, null for strings and 0 for the numbers, until the
     * setters fill it.
     */
    public CinemaComment() {
    }

    /**
     * Takes the values in declared field order, id first and userId last; the four floats s, s1,
     * s2 and s3 sit side by side, so swapping two of them still compiles and goes unnoticed.
     */
    public CinemaComment(long id, String nick, String content, String avatarurl, String time, float s, float s1, float s2, float s3, int vipType, String vipInfo, String nickName, long userId) {
        this.id = id;
        this.nick = nick;
        this.content = content;
        this.avatarurl = avatarurl;
        this.time = time;
        this.s = s;
        this.s1 = s1;
        this.s2 = s2;
        this.s3 = s3;
        this.vipType = vipType;
        this.vipInfo = vipInfo;
        this.nickName = nickName;
        this.userId = userId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    /**
     * time is kept as text exactly as given; nothing here parses or checks its format.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getS() {
        return s;
    }

    public void setS(float s) {
        this.s = s;
    }

    public float getS1() {
        return s1;
    }

    public void setS1(float s1) {
        this.s1 = s1;
    }

    public float getS2() {
        return s2;
    }

    public void setS2(float s2) {
        this.s2 = s2;
    }

    public float getS3() {
        return s3;
    }

    public void setS3(float s3) {
        this.s3 = s3;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipInfo() {
        return vipInfo;
    }

    public void setVipInfo(String vipInfo) {
        this.vipInfo = vipInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
