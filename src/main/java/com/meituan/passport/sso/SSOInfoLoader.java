package com.meituan.passport.sso;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.passport.UserCenter;

/** Reads the account this app shares: the signed-in user, or none when nobody is signed in. */
public final class SSOInfoLoader {
    private SSOInfoLoader() {
    }

    public static SSOInfo loadSSOInfo(Context context) {
        UserCenter userCenter = UserCenter.getInstance(context);
        if (!userCenter.isLogin() || TextUtils.isEmpty(userCenter.getToken())) {
            return null;
        }
        return new SSOInfo(userCenter.getUserName(), userCenter.getToken());
    }
}
