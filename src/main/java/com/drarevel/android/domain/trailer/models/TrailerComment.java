/*
 * Plain data holder for one comment with author details, text, approval count and flags. The ref
 * field holds another TrailerComment of the same shape, or null when it is not set.
 */
package com.drarevel.android.domain.trailer.models;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class TrailerComment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long id;
    public int approve;
    public long userId;
    public String nickName;
    public String avatarUrl;
    public String time;
    public int vipType;
    public String vipInfo;
    public int userLevel;
    public String content;
    public boolean deleted;
    public TrailerComment ref;
    public boolean isApproved;
}
