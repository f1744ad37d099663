/*
 * Serializable user profile: contact and identity strings, gender, vip and auth info, jury level,
 * vip type, and nested UserMemberExp experience data. LittleVideoData holds one as userModel.
 */
package com.drarevel.android.presentation.littlevideo.modle;

import java.io.Serializable;

public class UserModel implements Serializable{
    public String mobile;
    public String avatarUrl;
    public long id;
    public String nickName;
    public String username;
    public int gender;
    /** 会员类型信息 */
    public String vipInfo;
    /** 认证类型信息 */
    public String authInfo;
    public int juryLevel;
    /** 会员类型 */
    public int vipType;

    public UserMemberExp userMemberExp;

}
