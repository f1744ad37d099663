/*
 * Carries one user's token and user id as plain strings.
 */
package com.meituan.android.risk.mtretrofit.bean;

/**
 * Description: 获取当前用户信息的公共类
 */

public final class UserInfo2 {
    public String token;

    public String userId;
}
