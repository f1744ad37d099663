package com.meituan.passport.utils;

import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;
import com.meituan.passport.api.UserApi;
import com.meituan.passport.api.LoginApi;
import com.meituan.passport.api.UnavailableLoginApi;
import com.meituan.passport.api.UnavailableVerifyApi;
import com.meituan.passport.api.UserApiFactory;
import com.meituan.passport.api.VerifyApi;

/** The passport's services as the sign-in helpers reach them, and the token and device id that they send. */
public final class ApiServiceFactory {
    private ApiServiceFactory() {
    }

    /** The account service: the account of a token. */
    public static UserApi getUserService() {
        return UserApiFactory.getInstance().create();
    }

    /** The log service: the reports of ended sessions. */
    public static UserApi getLogService() {
        return UserApiFactory.getInstance().create();
    }

    /** The verification service: the page data of a sign-in's verification. */
    public static VerifyApi getVerifyApi() {
        return new UnavailableVerifyApi();
    }

    /** The sign-in service that the presenters call: a stand-in, each sign-in refused. */
    public static LoginApi getApi() {
        return new UnavailableLoginApi();
    }

    /** The same sign-in service, under the name that the ticket sign-in calls it by. */
    public static LoginApi loginApi() {
        return getApi();
    }

    /** The same sign-in service, under the name that the account reopen calls it by. */
    public static LoginApi userApi() {
        return getApi();
    }

    /** The signed-in account's token, or null when no one is signed in. */
    public static String getToken() {
        return UserCenter.getInstance(AppContextHolder.getContext()).getToken();
    }

    /** The device's id, or "" when it can't be read. */
    public static String getUnionId() {
        try {
            String id = OneIdHandler.getInstance(AppContextHolder.getContext()).getLocalOneId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The business id of the passport's push channel: the device's id, as the other push clients use the device's id. */
    public static String getBizId() {
        return getUnionId();
    }
}
