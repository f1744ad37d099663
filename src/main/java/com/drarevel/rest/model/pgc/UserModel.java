/*
 * Serializable user profile with avatar, names, id, mobile, VIP and auth info, gender, type and
 * level codes, and a nested membership experience record.
 */
package com.drarevel.rest.model.pgc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class UserModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
    public String nickName;
    public long id;
    public String username;
    public String mobile;
    public String vipInfo;
    public String authInfo;
    public int gender;
    public int vipType;
    public int juryLevel;
    public UserMemberExp userMemberExp;
}
