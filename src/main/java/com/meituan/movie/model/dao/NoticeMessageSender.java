/*
 * Holds the profile of one notice sender as nine independent fields behind plain getters and
 * setters, with no checks on any value.
 */
package com.meituan.movie.model.dao;

/**
 * A row of NoticeMessageSenderDao's table NOTICE_MESSAGE_SENDER; the fields follow its columns.
 */
public class NoticeMessageSender {
    /**
     * id is a String, unlike the long ids of other entities in this package, so it compares with
     * equals rather than ==.
     */
    private String id;
    private int gender;
    private int vipType;
    private String vipInfo;
    private int userLevel;
    private String nickName;
    private String username;
    private String avatarurl;
    private String cityStr;

    /**
     * Leaves every field at its Java default: null strings and 0 ints.
     */
    public NoticeMessageSender() {
    }

    /**
     * Nine arguments in field order; the last four, nickName, username, avatarurl and cityStr, are
     * all strings in a row, so swapping two still compiles.
     */
    public NoticeMessageSender(String id, int gender, int vipType, String vipInfo, int userLevel, String nickName, String username, String avatarurl, String cityStr) {
        this.id = id;
        this.gender = gender;
        this.vipType = vipType;
        this.vipInfo = vipInfo;
        this.userLevel = userLevel;
        this.nickName = nickName;
        this.username = username;
        this.avatarurl = avatarurl;
        this.cityStr = cityStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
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

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * nickName and username are separate fields; setting one leaves the other unchanged.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }
}
