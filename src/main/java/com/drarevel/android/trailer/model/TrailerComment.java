/*
 * Data holder for one trailer comment; ref can hold another TrailerComment, so comments can nest,
 * and deleted flags a removed one.
 */
package com.drarevel.android.trailer.model;

public class TrailerComment {
    public long id;
    public int approve;
    public String content;
    public TrailerComment ref;
    public long userId;
    public String avatarUrl;
    public String nickName;
    public String time;
    public boolean isApproved;
    public int vipType;// 会员类型
    public int userLevel;// 用户等级
    public String vipInfo;// 会员信息
    public boolean deleted;
}
