package com.drarevel.android.presentation.littlevideo.modle;

import com.drarevel.android.common.model.User;

/**
 * Extends User (which holds the certification fields) with a certification level and a separate long userId.
 */
public class UserWrap extends User {
    /** 认证等级 */
    public int identification;
    public long userId;
}
