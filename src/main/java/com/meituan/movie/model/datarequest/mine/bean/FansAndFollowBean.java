/*
 * One user in a fans or follow list, carried as plain public fields: profile text, avatar, level,
 * VIP details, fan and follow counts, follow status and a celebrity id.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class FansAndFollowBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public int gender;
    public long id;
    public String nickName;
    public String userCode;
    public String username;
    public String avatarurl;
    public int userLevel;
    public String signature;
    public int vipType;
    public String vipInfo;
    public int fansNum;
    public int followNum;
    public int assistNum;
    public int followStatus;
    public long celebrityId;
}
