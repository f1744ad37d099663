/*
 * Serializable user profile nested in PgcVideoData, including member experience through
 * UserMemberExp, with fields kept as received.
 */
package com.drarevel.android.presentation.pgc.modle;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String nickName;
    public String username;
    public int gender;
    public String mobile;
    public String avatarUrl;
    public long id;
    public int vipType;
    public UserMemberExp userMemberExp;
    public int juryLevel;
    public String authInfo;
    public String vipInfo;
}
