package com.drarevel.android.presentation.littlevideo.modle;

import com.drarevel.android.common.model.User;

/**
 * Extends User with certification fields and a separate long userId.
 */
public class UserWrap extends User {
    /** 认证等级 */
    public int identification;
    /** 认证标题 */
    public String certificateName;
    /** 认证icon */
    public String certificateIcon;
    /** 认证跳转链接 */
    public String certificateRedirectUrl;
    public long userId;
}
