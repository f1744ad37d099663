/*
 * Binds a WeChat or QQ account to the user who is already logged in, sending confirm=1 together
 * with the user ticket given to the constructor. execute() reads the OAuth token from the request
 * and builds the bind parameters. It then picks the API call by the token's platform and starts a
 * TaskChain with that observable, with an OauthBindHandler in the resume chain. Nothing is sent
 * when there is no activity or no logged-in user.
 */
package com.meituan.passport.oauthlogin.task;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.chain.TaskChain;
import com.meituan.passport.config.AppEnvironment;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.oauthlogin.handler.OauthBindHandler;
import com.meituan.passport.oauthlogin.token.OauthToken;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiServiceFactory;
import com.sankuai.meituan.oauth.OauthUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class OauthBindWithTicket extends BasePresenter<OAuthRequest<OauthToken>, BindStatus> {

    /**
     * Sent unchanged as the "userTicket" bind parameter; the constructor does not check it, so a
     * null ticket goes into the map as null.
     */
    public String userTicket;

    public OauthBindWithTicket(String userTicket) {
        this.userTicket = userTicket;
    }

    @Override
    public final void execute() {
        // Both guards return without calling any callback, so the caller gets no result when the
        // activity is gone or the user is logged out.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        if (!userCenter.isLogin()) {
            return;
        }

        OauthToken oauthToken = request.data.get();
        ResumableHandler<BindStatus> bindResumeHandler = ErrorHandler.ResumeChainBuilder.<BindStatus>create()
                .add(new OauthBindHandler(activity, oauthToken, getCallback(), getErrorHandler()))
                .build();
        // The current session token identifies the account to bind to; confirm is "1" here, while
        // OauthBindWithoutTicket sends "0" and no ticket.
        Map<String, Object> bindData = new HashMap<>();
        bindData.put("token", userCenter.getUser().token);
        bindData.put("confirm", "1");
        bindData.put("userTicket", userTicket);

        // Stays null when the platform is neither "weixin" nor "tencent", and that null is what
        // the chain receives.
        Observable<BindStatus> observable = null;
        if ("weixin".equals(oauthToken.platform)) {
            String appId = OauthUtils.getWeixinAppId(activity);
            // An empty configured WeChat client id falls back to the platform string, so the call
            // is made with "weixin".
            String clientId = AppEnvironment.getInstance().getOauthConfig().getWeixinClientId();
            if (TextUtils.isEmpty(clientId)) {
                clientId = oauthToken.platform;
            }
            observable = ApiServiceFactory.getService()
                    .bindOauthCode(clientId, oauthToken.code, appId, bindData);
        } else if ("tencent".equals(oauthToken.platform)) {
            // For QQ the configured app id is preferred over the one from OauthUtils, and an empty
            // configured client id falls back to "tencent".
            String appId = AppEnvironment.getInstance().getOauthConfig().getTencentAppId();
            if (TextUtils.isEmpty(appId)) {
                appId = OauthUtils.getQQAppId(activity);
            }
            String platform = AppEnvironment.getInstance().getOauthConfig().getTencentClientId();
            if (TextUtils.isEmpty(platform)) {
                platform = oauthToken.platform;
            }
            observable = ApiServiceFactory.getService()
                    .bind(platform, oauthToken.openId, oauthToken.accessToken, appId, bindData);
        }
        TaskChain.create()
                .withChain(buildChain(activity))
                .withResumeHandler(bindResumeHandler)
                .withFragmentManager(activity.getSupportFragmentManager())
                .withObservable(observable)
                .withCallback(getCallback())
                .start();
    }
}
