/*
 * Fetches the logged-in user's WeChat profile for a web page. exec fails with a "please log in"
 * error unless UserCenter reports a login, and otherwise defers to the base WeChat handler. On
 * OAuth success, the token and openId go to UserInfoLoader, and its result string returns to JS
 * under "userInfo". Loader failures end in doOAuthFail, which sends a JS error with code 0.
 */
package com.meituan.passport.oauthlogin.jsbridge;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.converter.SuccessCallback;
import com.meituan.passport.handler.exception.ExceptionHandler;
import com.meituan.passport.oauthlogin.model.OAuthModel;
import com.meituan.passport.utils.UserInfoLoader;

/**
 *
 * 微信用户信息获取
 */
public class WechatUpdateAvatarHandler extends WechatBaseJSHandler {

    /**
     * Prefix for debug console output. The field is public and not final, so it can be reassigned.
     */
    public String LOG_TAG = "WechatUpdateAvatar";

    public WechatUpdateAvatarHandler() {
    }

    @Override
    public String getSignature() {

        return "YPGK1c7dgTpi2c1BxV6ySiXYq41F5nyRjjVqR1xyYaJ90C3jGPwSfh0oP3g9LzcRWr8PygeOTQHNAe2BBk/dIw==";
    }

    @Override
    public void exec() {
        // Without a JS host there is no context to check login against, so the call ends with no
        // JS response.
        if (jsHost() == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(jsHost().getContext());
        // Fails before any WeChat authorization starts. The debug line prints only when
        // PassportConfig reports debug mode.
        if (userCenter == null || !userCenter.isLogin()) {
            if (PassportConfig.isDebug()) {
                System.out.println(LOG_TAG + "userCenter == null || !userCenter.isLogin()");
            }
            doOAuthFail("请登录");
        } else {
            super.exec();
        }
    }

    @Override
    public void doOAuthSuccess(FragmentActivity activity, OAuthModel oAuthModel) {
        // Missing input returns silently, so the page gets neither success nor error.
        if (activity == null || oAuthModel == null) {
            return;
        }
        UserInfoLoader.load(new SuccessCallback<Object>() {
                                @Override
                                public void onSuccess(Object result) {
                                    // A null result sends nothing to JS.
                                    if (result == null) {
                                        return;
                                    }
                                    doJsStatusCallback("userInfo", result.toString());
                                }
                            },
                new ExceptionHandler(null) {
                    @Override
                    public Throwable handle(Throwable t) {
                        if (t != null) {
                            // An exception with no message falls back to toString(). For example,
                            // a bare IllegalStateException sends
                            // "java.lang.IllegalStateException".
                            if (TextUtils.isEmpty(t.getMessage())) {
                                doOAuthFail(t.toString());
                            } else {
                                doOAuthFail(t.getMessage());
                            }
                        }
                        // Returns null after reporting. A null throwable reports nothing.
                        return null;
                    }
                }, activity, oAuthModel.token, oAuthModel.openId);

    }

    @Override
    public void doOAuthFail(String data) {
        // Failures routed here reach JS as error code 0, with the given text as the message.
        jsCallbackError(0, data);
    }
}
