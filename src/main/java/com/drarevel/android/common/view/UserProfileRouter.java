/*
 * Extends IProvider and declares one method whose result is an Intent for the caller.
 */
package com.drarevel.android.common.view;

import android.content.Intent;

import com.drarevel.android.serviceloader.IProvider;

/**
 * 用户主页路由：由用户 id 与头像地址构造进入其主页的 Intent
 */
public interface UserProfileRouter extends IProvider {
    Intent goToUserProfile(long userId, String avatarUrl);
}
