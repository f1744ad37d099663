/*
 * Flat profile record for one user. It holds identity and display strings, VIP and identification
 * details, follow state, social counts, and per-category counts for shows, movies, TV, variety and
 * books.
 */
package com.drarevel.rest.model.user;

import com.meituan.robust.ChangeQuickRedirect;

public class UserInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public String avatarurl;
    public String nickName;
    public long id;
    public String signature;
    public String ipLocName;
    public String username;
    public int gender;
    public String userCode;
    public String vipInfo;
    public int vipType;

    public String getIdentificationTitle;
    public String content;
    public String identificationImgUrl;
    public String identificationUrl;
    public int followStatus;

    public int followNum;
    public int fansNum;

    /**
     * This is the only count stored as a long, so it can go past the int limit of 2,147,483,647
     * that caps followNum and fansNum.
     */
    public long assistNum;
    public int userLevel;

    public int showNum;
    public int movieNum;
    public int tvNum;
    public int varietyNum;
    public int bookNum;

    public int celebrityId;
}
