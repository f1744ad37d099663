package com.belvevex.live.core.response;

/**
 * The logged-in user's profile: set from the login result and completed by the user-info answer,
 * which is posted on the event bus as this class (code 0 is success).
 */
public class UserInfo {

    /** Whether the user pages log their steps. */
    public static boolean logEnabled;

    public int code;

    public String message;

    public long uid;

    public String token;

    public String nickname;

    public String headIcon;

    public String headImage;

    public long roomId;

    public int level;

    public int sex;

    public String signature;

    public int anchorLevel;

    public int richLevel;

    public int vipLevel;

    public int nobleType;

    public long experience;

    public long balance;

    public int guardLevel;

    public int fansLevel;

    public String fansClubName;

    public int authStatus;

    public boolean liveEnabled;

    public boolean pushEnabled;

    public boolean isSuccess() {
        return code == 0;
    }
}
