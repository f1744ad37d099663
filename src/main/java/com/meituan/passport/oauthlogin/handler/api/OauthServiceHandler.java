package com.meituan.passport.oauthlogin.handler.api;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 第三方登录回调接口
 * <p>
 */
public final class OauthServiceHandler {
    public static volatile OauthServiceHandler instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OauthServiceType {
        int LOGIN = 1; // oauth登录回调
        int BIND = 2; // oauth绑定回调
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface OauthServiceProvider {
        int WEIXIN = 1; // 微信登录提供方
    }

    // 通用oauth登录授权回调
    public interface OauthCallback {

    }

}
