/*
 * Plain data holder for a comment on a share card: background image, score, user id, type code,
 * nickname, text and VIP info.
 */
package com.drarevel.android.data.sharecard.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MajorComment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String bgImg;
    public float score;
    public long userId;
    public int majorType;
    public String nickName;
    public String content;
    public String vipInfo;
}
