/*
 * Completes a QQ login started from a web page. Once OAuth succeeds, it builds a login request
 * from the OAuth result and sends it through OAuthLoginService. On success it stores the returned
 * user and reports back to the JS caller. Both outcomes go to the binding monitor and the login
 * reporter, and the success path acts only while the JS host and its activity are still present.
 */
package com.meituan.passport.oauthlogin.jsbridge;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.ApiErrorCallback;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.skyeyemonitor.SkyeyeMonitor;
import com.meituan.passport.exception.skyeyemonitor.module.SkyeyeMonitorModule;
import com.meituan.passport.oauthlogin.model.OAuthModel;
import com.meituan.passport.oauthlogin.service.OAuthLoginService;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.AssistCelebrityAdapter;
import com.meituan.passport.utils.LoginReporter;

import java.util.Map;

/**
 *
 * 获取QQ用户信息,登录
 */
public class QQLoginJSHandler extends QQBaseJSHandler {

    @Override
    public String getSignature() {

        return "fYv2KiJ4fB94TWbMpr7W3Nhb0kOmlZWVWG+GFC2FJI1FASaHslAl3kv9R/1ba7AaAD9Z01OSaY65OBnr8SjQ8g==";
    }

    @Override
    public void exec() {
        super.exec();
    }

    @Override
    public void doOAuthSuccess(FragmentActivity activity, OAuthModel oAuthModel) {
        // Base processing runs first, before the login request is built and started.
        super.doOAuthSuccess(activity, oAuthModel);

        OAuthLoginService oAuthLoginService = new OAuthLoginService();
        oAuthLoginService.setActivity(activity);
        oAuthLoginService.setSuccessCallback((User user) -> {
            // A null user or a vanished host activity drops the result. No JS callback, monitor
            // report or login report follows.
            if (user != null && jsHost() != null && jsHost().getActivity() != null) {
                UserCenter userCenter = UserCenter.getInstance((Context) jsHost().getActivity());
                // The user is stored in the UserCenter of the host activity's context before JS is
                // told of success.
                userCenter.setUser(user, 300);
                doJsStatusCallback("succeed, userid: ", user.id);
                SkyeyeMonitorModule module = (SkyeyeMonitorModule) SkyeyeMonitor.getInstance()
                        .getModule("oauth_login_binded");
                // The success path reports a null map, while the error path below reports the
                // exception itself.
                module.report((Map) null);
                LoginReporter.getInstance().report(activity, 1, "-999", "-999");
            }
        });
        oAuthLoginService.setErrorCallback(new ApiErrorCallback() {
            @Override
            public boolean onError(ApiException e, boolean isCancelled) {
                // 101144 is not reported to the binding monitor
                if (e != null && e.code != 101144) {
                    SkyeyeMonitorModule module =
                            (SkyeyeMonitorModule) SkyeyeMonitor.getInstance().getModule("oauth_login_binded");
                    module.report(e);
                }
                // The login reporter is called for every error, including 101144. A null exception
                // is reported with code -999.
                LoginReporter.getInstance().report(activity, e != null ? e.code : -999,
                        "-999", "-999");
                return true;
            }
        });
        // All setters run before execute(), so the service starts with its activity, both
        // callbacks and the click-action request already in place.
        oAuthLoginService.setRequest(new AssistCelebrityAdapter(ClickAction.getAction(oAuthModel)));
        oAuthLoginService.execute();
    }

}
