/*
 * A user profile row, keyed by id in the table and told apart from other users by uid. Equality
 * and hashing use uid alone, so two objects with the same uid compare equal even when their rows
 * or profile data differ. userName and smallHeadImg start as ILLEGAL_VALUE_S and level, isFriend
 * and sex as ILLEGAL_VALUE until set, while age starts at 0.
 */
package com.belvevex.live.app.sdk.room.green;

import com.belvevex.live.core.room.model.ApplyInfo;

public class LiveUserInfo {

    public static final int COMMON_RELATION = 1;
    public static final int FRIEND_RELATION = 2;
    /**
     * NO_RELATION and ILLEGAL_VALUE are both -1, so a fresh object's isFriend already reads as
     * NO_RELATION.
     */
    public static final int NO_RELATION = -1;
    public static final int ILLEGAL_VALUE = -1;

    public static final String ILLEGAL_VALUE_S = "illegal";

    public Long id;

    public long uid;

    public String userName = ILLEGAL_VALUE_S;

    public String smallHeadImg = ILLEGAL_VALUE_S;

    public int level = ILLEGAL_VALUE;

    public int isFriend = ILLEGAL_VALUE;

    public int sex = ILLEGAL_VALUE;

    public int age = 0;

    @Override
    public boolean equals(Object o) {

        if (o instanceof LiveUserInfo) {

            return ((LiveUserInfo) o).uid == uid;
        }
        // For any argument that is not a LiveUserInfo, null included, Object.equals compares
        // references and so returns false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Folds both 32-bit halves of uid together, which keeps hashing consistent with equals.
        // For example, uid 4294967301 (high half 1, low half 5) hashes to 5 ^ 1 = 4.
        return (int) (uid ^ (uid >>> 32));
    }

    public LiveUserInfo(Long id, long uid, String userName, String smallHeadImg, int level, int isFriend, int sex,
            int age) {
        this.id = id;
        this.uid = uid;
        this.userName = userName;
        this.smallHeadImg = smallHeadImg;
        this.level = level;
        this.isFriend = isFriend;
        this.sex = sex;
        this.age = age;
    }

    public LiveUserInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {

        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSmallHeadImg() {
        return smallHeadImg;
    }

    public void setSmallHeadImg(String smallHeadImg) {
        this.smallHeadImg = smallHeadImg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Copies the profile fields from an ApplyInfo but keeps id and isFriend, so a stored row can
     * be refreshed and then passed to updateEntry. A null argument throws.
     */
    public void clone(ApplyInfo liveRoomList) {

        this.uid = liveRoomList.uid;
        this.userName = liveRoomList.userName;
        this.smallHeadImg = liveRoomList.smallHeadImg;
        this.level = liveRoomList.level;
        this.age = liveRoomList.age;
        this.sex = liveRoomList.sex;
    }

    @Override
    public String toString() {
        return "LiveUserInfo{" +
                "uid=" + uid +
                ", userName='" + userName + '\'' +
                ", smallHeadImg='" + smallHeadImg + '\'' +
                ", level=" + level +
                ", isFriend=" + isFriend +
                ", sex=" + sex +
                ", age=" + age +
                '}';
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * String.valueOf on a null Long yields "null", so a row that has no id returns that text.
     */
    public String getStringIDValue() {
        return String.valueOf(getId());
    }

}
