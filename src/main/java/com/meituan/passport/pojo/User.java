package com.meituan.passport.pojo;

/**
 * The signed-in account as the passport server hands it back.
 */
public class User {
    public static final String ALL_USER_FIELDS_KEYS = "id,username,email,mobile,avatarurl,avatartype,isAppUser,needSetPassword,growthlevel,growthvalue,pointvalue,value,loginTimes,hasPassword,safetyLevel,passwordLevel";

    public long id;
    public String token;
    public String username;
    public String email;
    public String mobile;
    public String avatarurl;
    public int avatartype;
    public int isAppUser;
    public boolean needSetPassword;
    public int growthlevel;
    public int growthvalue;
    public int pointvalue;
    public double value;
    public int loginTimes;
    public int hasPassword;
    public int safetyLevel;
    public int passwordLevel;
    public int needVerifyUnion;
    public String unionJumpUrl;
    public String loginAuthTicket;
    /** The ticket of the sign-in that made this account signed in, which a follow-up page is handed. */
    public String ticket;
    public int isSystemUsername;
}
