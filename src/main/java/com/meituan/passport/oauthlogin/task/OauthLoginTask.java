/*
 * Logs a user in with a WeChat authorization code or a QQ access token. execute() gathers client
 * ids, app ids and login keys from configuration, with fallbacks. It wraps the platform login in a
 * WeixinLoginFunc or TencentLoginFunc and passes it through ReactiveUtils.combinePrelogin. The
 * resulting observable runs in a TaskChain whose resume chain holds verification, action, login,
 * bind-check, user, error and degrade handlers. A Yoda requester captured in a closure can
 * resubmit the login through firstVerify with the verification result.
 */
package com.meituan.passport.oauthlogin.task;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.chain.TaskChain;
import com.meituan.passport.config.AppEnvironment;
import com.meituan.passport.dialogs.DegradeDialog;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.resume.ActionHandler;
import com.meituan.passport.handler.resume.BindCheckHandler;
import com.meituan.passport.handler.resume.LoginResumeHandler;
import com.meituan.passport.handler.resume.ResumableHandler;
import com.meituan.passport.handler.resume.UserResumeHandler;
import com.meituan.passport.handler.resume.YodaResumeHandler2;
import com.meituan.passport.handler.resume.recommend.BindNewPhoneErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginCommonErrorResumeHandler;
import com.meituan.passport.handler.resume.recommend.LoginDegradeHandler;
import com.meituan.passport.handler.resume.recommend.NotBindPhoneErrorResumeHandler;
import com.meituan.passport.oauthlogin.token.OauthToken;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.OAuthRequest;
import com.meituan.passport.utils.ApiServiceFactory;
import com.meituan.passport.utils.AppStateUtils;
import com.meituan.passport.utils.LoginDynamicConfig;
import com.meituan.passport.utils.ReactiveUtils;
import com.sankuai.meituan.oauth.OauthUtils;

import rx.Observable;
import rx.functions.Func2;

public final class OauthLoginTask extends BasePresenter<OAuthRequest<OauthToken>, User> {
    /**
     * Passed to ActionHandler, LoginResumeHandler and UserResumeHandler; it stays null unless
     * setSourceTag is called before execute().
     */
    public String sourceTag;
    /**
     * When non-empty it replaces the token's platform as the tag given to the handlers; the API
     * calls still branch on the token's own platform.
     */
    public String platformOverride;

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    // 重载平台
    public final void setPlatformOverride(String platformOverride) {
        this.platformOverride = platformOverride;
    }

    @Override
    public final void execute() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Read once and passed unchanged to the login funcs as bindFlag.
        boolean b = AppEnvironment.getInstance().getOauthConfig().getBindFlag();
        OauthToken oauthToken = request.data.get();
        if (oauthToken == null) {
            return;
        }
        // With no override and platform "weixin", tag is "weixin"; with override "x", tag is "x".
        String tag = TextUtils.isEmpty(platformOverride) ? oauthToken.platform :
                platformOverride;
        // Produces {"appid":"<id>"} from the WeChat app id, or "" when the id is empty.
        String wxAppId = oauthToken.toJson("appid", OauthUtils.getWeixinAppId(activity));
        String wxLoginKey = LoginDynamicConfig.getInstance().getExtraParam("wechat_login");
        String wxClientId = AppEnvironment.getInstance().getOauthConfig().getWeixinClientId();
        if (TextUtils.isEmpty(wxClientId)) {
            wxClientId = oauthToken.platform;
        }
        String tencentAppId = AppEnvironment.getInstance().getOauthConfig().getTencentAppId();
        if (TextUtils.isEmpty(tencentAppId)) {
            tencentAppId = OauthUtils.getQQAppId(activity);
        }
        // The QQ app id, configured or from OauthUtils, is wrapped as {"client_id":"<id>"}.
        tencentAppId = oauthToken.toJson("client_id", tencentAppId);
        String tencentClientId = AppEnvironment.getInstance().getOauthConfig().getTencentClientId();
        if (TextUtils.isEmpty(tencentClientId)) {
            tencentClientId = oauthToken.platform;
        }
        // Both an unset client id (fallback "tencent") and one configured as "tencent" end up as
        // "qq". The WeChat id keeps its "weixin" fallback.
        if (TextUtils.equals(tencentClientId, oauthToken.platform)) {
            tencentClientId = "qq";
        }
        String tencentLoginKey = LoginDynamicConfig.getInstance().getExtraParam("qq_login");
        String finalWxClientId = wxClientId;
        String finalTencentClientId = tencentClientId;
        // YodaResumeHandler2 uses this to resend the login after verification. The validate and
        // token values come from verification, and combinePrelogin supplies data and communication
        // for firstVerify.
        YodaResumeHandler2.ResumeRequester<User> requester = new YodaResumeHandler2.ResumeRequester<User>() {
            @Override
            public Observable<User> submit(String validate, String token) {
                Func2<String, String, Observable<User>> func2 = new Func2<String, String, Observable<User>>() {
                    @Override
                    public Observable<User> call(String data, String communication) {
                        if (AppStateUtils.isWeixin(oauthToken.platform)) {
                            return ApiServiceFactory.getService().firstVerify(request.getParams(),
                                    finalWxClientId, validate, token, data, communication, wxLoginKey, oauthToken.oauthState);
                        } else if (AppStateUtils.isTencent(oauthToken.platform)) {
                            return ApiServiceFactory.getService().firstVerify(request.getParams(),
                                    finalTencentClientId, validate, token, data, communication, tencentLoginKey, oauthToken.oauthState);
                        }
                        // Returns null for any platform other than WeChat or QQ.
                        return null;
                    }
                };
                return ReactiveUtils.combinePrelogin(func2);
            }
        };
        RecommendHelper recommendHelper = RecommendHelper.getInstance();
        // 推荐模式下前三个处理器使用固定标识
        String handlerTag = recommendHelper.isRecommendMode() ? "-999" : tag;
        FragmentActivity fragmentActivity = activity;
        // The degrade handler gets WECHAT, QQ, or null for other platforms. The action and
        // bind-check handlers receive both the main and the second callback.
        ResumableHandler<User> handler = ErrorHandler.ResumeChainBuilder.<User>create()
                .add(new YodaResumeHandler2(activity, requester,handlerTag,"login"))
                .add(new ActionHandler(fragmentActivity,getCallback(),getSecondCallback(),sourceTag,handlerTag,"action"))
                .add(new LoginResumeHandler(fragmentActivity,"", 700,sourceTag,handlerTag,"login"))
                .add(new BindCheckHandler(fragmentActivity,getCallback(),getSecondCallback(),tag,"login"))
                .add(new UserResumeHandler(activity, tag,sourceTag))
                .add(new BindNewPhoneErrorResumeHandler(activity,getFragment(),oauthToken.platform))
                .add(new LoginCommonErrorResumeHandler(activity))
                .add(new LoginDegradeHandler(activity, AppStateUtils.isWeixin(oauthToken.platform) ? DegradeDialog.DegradeType.WECHAT : (AppStateUtils.isTencent(oauthToken.platform) ? DegradeDialog.DegradeType.QQ : null)))
                .add(new NotBindPhoneErrorResumeHandler(activity, 700, getCallback()))
                .build();
        // Stays null for any other platform. For WeChat, wxAppId carries the JSON form, while for
        // QQ, tencentClientId may already have become "qq".
        Observable<User> observable = null;
        if ("weixin".equals(oauthToken.platform)) {
            observable = ReactiveUtils.<String, String, User>combinePrelogin(new WeixinLoginFunc(this, wxClientId, wxAppId, oauthToken, b, wxLoginKey));
        } else if ("tencent".equals(oauthToken.platform)) {
            observable = ReactiveUtils.combinePrelogin(new TencentLoginFunc(this, tencentClientId, tencentAppId, oauthToken, b, tencentLoginKey));
        }
        // buildChainWithText gets the same 700 passed to LoginResumeHandler and
        // NotBindPhoneErrorResumeHandler. Results go to withLoginCallback rather than
        // withCallback.
        TaskChain.create()
                .withResumeHandler(handler)
                .withChain(buildChainWithText(activity, 700,oauthToken.platform))
                .withFragmentManager(activity.getSupportFragmentManager())
                .withObservable(observable)
                .withLoginCallback(getCallback())
                .start();
    }

    /**
     * Sends the WeChat authorization code; the two empty strings fill fixed slots, and captcha_id
     * and request_code carry whatever the calling func passes.
     */
    Observable<User> codeLogin(String clientId, String appId, OauthToken oauthToken, boolean bindFlag, String loginKey, String captcha_id, String request_code) {
        return ApiServiceFactory.getService().codeOauth(request.getParams(), clientId, appId, oauthToken.code, bindFlag, "", "", captcha_id, request_code, loginKey, oauthToken.oauthState);
    }

    /**
     * Sends toTokenJson() in place of a code, which is "" when the token has no access token.
     */
    Observable<User> accessTokenLogin(String clientId, String appId, OauthToken oauthToken, boolean bindFlag, String loginKey, String captcha_id, String request_code) {
        return ApiServiceFactory.getService().accessTokenOauth(request.getParams(), clientId, appId, oauthToken.toTokenJson(), bindFlag, "", "", captcha_id, request_code, loginKey, oauthToken.oauthState);
    }
}
