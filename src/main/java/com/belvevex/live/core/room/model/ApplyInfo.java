package com.belvevex.live.core.room.model;

/**
 * A live user's profile as the room hands it out (a mic or room applicant, the sender of a chat,
 * the logged-in user's room record). It is also posted on the event bus as the answer to a room
 * user-info request (code 0 is success).
 */
public class ApplyInfo {

    public int code;

    public long id;

    public long uid;

    public long userId;

    /** The user's seat in an audio room (0 the anchor's). */
    public int seatIndex;

    public String userNo;

    public String userName;

    public String nickName;

    public String nickname;

    public String smallHeadImg;

    public String headImgSmall;

    public String headIcon;

    public String headUrl;

    public String avatar;

    public String avatarUrl;

    public int level;

    public int userLevel;

    public int anchorLevel;

    public int richLevel;

    public int vipLevel;

    public int nobleType;

    public int guardLevel;

    public int guardType;

    public int fansLevel;

    public String fansClubName;

    public long experience;

    public long balance;

    public int age;

    public int sex;

    public int gender;

    public int roomRule;

    public int style;

    /** Where in the app the room was opened from, carried with the room's anchor. */
    public String positionTag;

    public ApplyInfo() {
    }

    public ApplyInfo(long uid) {
        this.uid = uid;
        this.userId = uid;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /** A successful answer about a known user. */
    public boolean isValid() {
        return isSuccess() && userId > 0;
    }

    /** The same user: the PK pages find a user read from another answer in their lists. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ApplyInfo && ((ApplyInfo) o).userId == userId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(userId);
    }
}
