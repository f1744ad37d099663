/*
 * Carries an actor's details as private fields with a getter and setter each, a few of them also
 * public, plus a photos list and a nested Tag list. Each accessor reads or writes its field
 * directly with no checks, so a String or list is null and a number 0 until something sets it. The
 * long constructor fills every field from id to celebrityAlias but not photos, tags, jumpUrl or
 * stype. ActorInfo and Tag are Serializable, so an instance with its tags can go through Java
 * serialization.
 */
package com.meituan.movie.model.dao;

import java.util.List;

/**
 * A row of ActorInfoDao's table ACTOR_INFO; the fields follow its columns.
 */
public class ActorInfo implements java.io.Serializable {
    /**
     * photos stays null until setPhotos; it is a list beside the String photoList, and nothing in
     * this class keeps the two in step.
     */
    private List<String> photos;

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape and adding or
     * removing a field changes it, which makes instances serialized before the change unreadable.
     */
    private long id;
    private String cnm;
    /**
     * enm is public as well as having getEnm and setEnm, so it can change without passing through
     * the setter.
     */
    public String enm;
    private String sexy;
    private String birthday;
    private String constellation;
    private String bloodType;
    private String birthplace;
    private String desc;
    private String avatar;
    private String photoList;
    private int photoNum;
    private long lastModified;
    private int followCount;
    private int followRank;
    private int followState;
    /**
     * representative and titles are public in the same way as enm.
     */
    public String representative;
    public String titles;
    private String bgImg;
    /**
     * height is an int and present, attachUserId and sumBox are longs; each reads 0 until set, the
     * same as a stored zero.
     */
    private int height;
    private String deathDate;
    private long present;
    private long attachUserId;
    private String sendWord;
    private String receiveWord;
    private String presentImg;
    private int userDailyPresent;
    private String nationality;
    private String nation;
    private String zodiac;
    private String graduateSchool;
    private String company;
    private String dieLoc;
    private String fansName;
    private String signImg;
    private String govSite;
    public String aliasName;
    private long sumBox;
    private String boardUrl;
    private String celebrityAlias;
    /**
     * tags, jumpUrl and stype are public with no accessors and no constructor argument, so they
     * get values by direct assignment rather than through a setter or the constructor.
     */
    public List<Tag> tags;
    public String jumpUrl;
    public int stype;

    /**
     * A counted label shown on the actor's search row.
     */
    public static class Tag implements java.io.Serializable {
        public int count;
        public String desc;
    }

    /**
     * Leaves every field null or 0; setters and the public fields then fill it in one at a time.
     */
    public ActorInfo() {
    }

    /**
     * Takes one argument per field from id to celebrityAlias in declaration order; many neighbours
     * are Strings, so swapping two still compiles and silently stores each in the other's field.
     */
    public ActorInfo(long id, String cnm, String enm, String sexy, String birthday, String constellation, String bloodType, String birthplace, String desc, String avatar, String photoList, int photoNum, long lastModified, int followCount, int followRank, int followState, String representative, String titles, String bgImg, int height, String deathDate, long present, long attachUserId, String sendWord, String receiveWord, String presentImg, int userDailyPresent, String nationality, String nation, String zodiac, String graduateSchool, String company, String dieLoc, String fansName, String signImg, String govSite, String aliasName, long sumBox, String boardUrl, String celebrityAlias) {
        this.id = id;
        this.cnm = cnm;
        this.enm = enm;
        this.sexy = sexy;
        this.birthday = birthday;
        this.constellation = constellation;
        this.bloodType = bloodType;
        this.birthplace = birthplace;
        this.desc = desc;
        this.avatar = avatar;
        this.photoList = photoList;
        this.photoNum = photoNum;
        this.lastModified = lastModified;
        this.followCount = followCount;
        this.followRank = followRank;
        this.followState = followState;
        this.representative = representative;
        this.titles = titles;
        this.bgImg = bgImg;
        this.height = height;
        this.deathDate = deathDate;
        this.present = present;
        this.attachUserId = attachUserId;
        this.sendWord = sendWord;
        this.receiveWord = receiveWord;
        this.presentImg = presentImg;
        this.userDailyPresent = userDailyPresent;
        this.nationality = nationality;
        this.nation = nation;
        this.zodiac = zodiac;
        this.graduateSchool = graduateSchool;
        this.company = company;
        this.dieLoc = dieLoc;
        this.fansName = fansName;
        this.signImg = signImg;
        this.govSite = govSite;
        this.aliasName = aliasName;
        this.sumBox = sumBox;
        this.boardUrl = boardUrl;
        this.celebrityAlias = celebrityAlias;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getEnm() {
        return enm;
    }

    public void setEnm(String enm) {
        this.enm = enm;
    }

    public String getSexy() {
        return sexy;
    }

    public void setSexy(String sexy) {
        this.sexy = sexy;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the String photoList; the list form is getPhotos, which is set separately.
     */
    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }

    /**
     * photoNum is its own int and is not worked out from photoList or photos, so setting either of
     * those leaves it unchanged.
     */
    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    /**
     * lastModified is stored exactly as given; nothing in this class sets it from a clock, so it
     * reads 0 until set.
     */
    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getFollowRank() {
        return followRank;
    }

    public void setFollowRank(int followRank) {
        this.followRank = followRank;
    }

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getRepresentative() {
        return representative;
    }

    public void setRepresentative(String representative) {
        this.representative = representative;
    }

    public String getTitles() {
        return titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * Returns 0 when height was never set, which can't be told apart from a stored 0.
     */
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Null when unset; the String is kept as given, with no date parsing here.
     */
    public String getDeathDate() {
        return deathDate;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    public long getPresent() {
        return present;
    }

    public void setPresent(long present) {
        this.present = present;
    }

    public long getAttachUserId() {
        return attachUserId;
    }

    public void setAttachUserId(long attachUserId) {
        this.attachUserId = attachUserId;
    }

    public String getSendWord() {
        return sendWord;
    }

    public void setSendWord(String sendWord) {
        this.sendWord = sendWord;
    }

    public String getReceiveWord() {
        return receiveWord;
    }

    public void setReceiveWord(String receiveWord) {
        this.receiveWord = receiveWord;
    }

    public String getPresentImg() {
        return presentImg;
    }

    public void setPresentImg(String presentImg) {
        this.presentImg = presentImg;
    }

    public int getUserDailyPresent() {
        return userDailyPresent;
    }

    public void setUserDailyPresent(int userDailyPresent) {
        this.userDailyPresent = userDailyPresent;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getZodiac() {
        return zodiac;
    }

    public void setZodiac(String zodiac) {
        this.zodiac = zodiac;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public void setGraduateSchool(String graduateSchool) {
        this.graduateSchool = graduateSchool;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDieLoc() {
        return dieLoc;
    }

    public void setDieLoc(String dieLoc) {
        this.dieLoc = dieLoc;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public String getGovSite() {
        return govSite;
    }

    public void setGovSite(String govSite) {
        this.govSite = govSite;
    }

    /**
     * aliasName and celebrityAlias are separate fields, so setting one leaves the other as it was.
     */
    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public long getSumBox() {
        return sumBox;
    }

    public void setSumBox(long sumBox) {
        this.sumBox = sumBox;
    }

    public String getBoardUrl() {
        return boardUrl;
    }

    public void setBoardUrl(String boardUrl) {
        this.boardUrl = boardUrl;
    }

    public String getCelebrityAlias() {
        return celebrityAlias;
    }

    public void setCelebrityAlias(String celebrityAlias) {
        this.celebrityAlias = celebrityAlias;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this ActorInfo.
     */
    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Keeps the caller's list rather than a copy; for Java serialization the list passed in must
     * itself be Serializable.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
}
