package com.meituan.android.paycommon.lib.account;

import com.google.gson.JsonObject;
import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.UserCenter;

/**
 * The signed-in account as the pay requests name it.
 */
public final class PayAccountManager {
    private static final PayAccountManager INSTANCE = new PayAccountManager();

    private PayAccountManager() {
    }

    public static PayAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The account fields every pay request carries, as JSON: the user's id and token; null when
     * nobody is signed in.
     */
    public String getExtraParam() {
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        if (!userCenter.isLogin()) {
            return null;
        }
        JsonObject param = new JsonObject();
        param.addProperty("userid", userCenter.getUserId());
        param.addProperty("token", userCenter.getToken());
        return param.toString();
    }

    /** The signed-in user's id as the pay pages key their data by; null when nobody is signed in. */
    public String getUserId() {
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        return userCenter.isLogin() ? String.valueOf(userCenter.getUserId()) : null;
    }

    /** The signed-in user's token; null when nobody is signed in. */
    public String getToken() {
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        return userCenter.isLogin() ? userCenter.getToken() : null;
    }
}
