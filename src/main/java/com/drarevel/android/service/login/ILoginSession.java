/*
 * Login session service: it reads the current user's state and starts a login that reports through
 * a LoginCallback.
 */
package com.drarevel.android.service.login;

import android.content.Context;

import com.drarevel.android.serviceloader.IProvider;

/**
 * 登录会话服务
 */
public interface ILoginSession extends IProvider {

    boolean isLogin();

    String getToken();

    long getUserId();

    String getNickName();

    String getAvatarUrl();

    String getUserName();

    String getMobile();

    int getUserVipLevel();

    void login(Context context, LoginCallback callback);

    /**
     * 登录结果回调。登录页只调 onSuccess / onFailure（取消也算失败）；
     * 其余各名沿一条链转交，实现方覆写链上任一个即可收到。
     */
    interface LoginCallback {
        /**
         * Success runs onSuccess, onLoginSuccess and then loginSucess; overriding one replaces
         * everything after it unless the override calls the default through LoginCallback.super.
         */
        default void onSuccess() {
            onLoginSuccess();
        }

        default void onLoginSuccess() {
            loginSucess();
        }

        default void loginSucess() {
        }

        /**
         * Failure walks through eight names and ends in onCancel, so an onCancel override also
         * hears failures.
         */
        default void onFailure() {
            onLoginFailed();
        }

        default void onLoginFailed() {
            onLoginFailure();
        }

        default void onLoginFailure() {
            onFailed();
        }

        default void onFailed() {
            onFail();
        }

        default void onFail() {
            loginFail();
        }

        default void loginFail() {
            onLoginCancel();
        }

        default void onLoginCancel() {
            onCancel();
        }

        default void onCancel() {
        }
    }

    /**
     * Adds nothing to LoginCallback; both types receive the same chain.
     */
    interface LoginListener extends LoginCallback {
    }
}
