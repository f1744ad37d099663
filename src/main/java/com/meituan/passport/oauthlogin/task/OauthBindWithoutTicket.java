/*
 * Binds a WeChat or QQ account to the logged-in user with confirm=0 and no user ticket. It follows
 * the same steps as the ticket variant: read the token, build the bind parameters, choose the API
 * call by platform, and start a TaskChain. Its resume chain holds a rebind handler ahead of the
 * bind handler.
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
import com.meituan.passport.oauthlogin.handler.OauthRebindHandler;
import com.meituan.passport.oauthlogin.token.OauthToken;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.passport.pojo.BindStatus;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiServiceFactory;
import com.sankuai.meituan.oauth.OauthUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class OauthBindWithoutTicket extends BasePresenter<OAuthRequest<OauthToken>, BindStatus> {
    @Override
    public final void execute() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        UserCenter userCenter = UserCenter.getInstance(activity);
        // Returning here fires no callback, so a logged-out user gets no result and no error.
        if (!userCenter.isLogin()) {
            //ToDo: 已退出登录
            return;
        }

        OauthToken oauthToken = request.data.get();
        // OauthRebindHandler receives the whole request rather than just the token and is added
        // first; OauthBindHandler follows it in the chain.
        ResumableHandler<BindStatus> bindResumeHandler = ErrorHandler.ResumeChainBuilder.<BindStatus>create()
                .add(new OauthRebindHandler(activity, request, getCallback(), getErrorHandler()))
                .add(new OauthBindHandler(activity, oauthToken, getCallback(), getErrorHandler()))
                .build();
        // Only the session token and confirm="0" are sent; unlike OauthBindWithTicket there is no
        // "userTicket" entry.
        Map<String, Object> bindData = new HashMap<>();
        bindData.put("token", userCenter.getUser().token);
        bindData.put("confirm", "0");

        // Stays null for any platform other than "weixin" or "tencent", and that null is handed to
        // the chain.
        Observable<BindStatus> observable = null;
        if ("weixin".equals(oauthToken.platform)) {
            String appId = OauthUtils.getWeixinAppId(activity);
            // An empty configured WeChat client id is replaced by the platform string "weixin".
            String clientId = AppEnvironment.getInstance().getOauthConfig().getWeixinClientId();
            if (TextUtils.isEmpty(clientId)) {
                clientId = oauthToken.platform;
            }
            observable = ApiServiceFactory.getService()
                    .bindOauthCode(clientId, oauthToken.code, appId, bindData);
        } else if ("tencent".equals(oauthToken.platform)) {
            // The configured QQ app id takes precedence, with OauthUtils as the fallback; an empty
            // client id becomes "tencent".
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
