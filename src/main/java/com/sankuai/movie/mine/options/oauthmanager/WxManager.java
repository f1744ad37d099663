/*
 * Links a WeChat account to the current user and reports whether one is already linked. The
 * returnToken override starts startOauthLogin, which sends a bind request built from the WeChat
 * open id and access token cached in OAuthCache. The returned subscription goes into the
 * CompositeSubscription given to the constructor, so the owner can cancel it. bindInfo is public
 * and is only read here, by isBound, while isWxInstalled creates the inherited wxApi on first use.
 */
package com.sankuai.movie.mine.options.oauthmanager;

import android.app.Activity;
import android.content.Context;

import com.meituan.movie.model.datarequest.account.bean.BindInfo;
import com.meituan.movie.model.datarequest.account.bean.WXToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.OauthLogin;
import com.sankuai.movie.account.service.OAuthCache;
import com.sankuai.movie.account.service.WXLogin;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class WxManager extends WXLogin {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned from outside this class; isBound treats null as not bound.
     */
    public BindInfo bindInfo;
    public CompositeSubscription subscriptions;

    public final boolean isBound() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1837766)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1837766)).booleanValue();
        }
        // isBinded must be exactly 1; 0 or any other value counts as not bound.
        return this.bindInfo != null && this.bindInfo.getIsBinded() == 1;
    }

    /**
     * The WXToken argument is not read; the bind request takes its credentials from OAuthCache
     * instead.
     */
    @Override // com.sankuai.movie.account.service.WXLogin
    public final void returnToken(WXToken wXToken) {
        Object[] objArr = {wXToken};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16297273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16297273);
            return;
        }
        startOauthLogin(0);
    }

    /**
     * Leaves subscriptions null, so a bind request started from an instance built this way is
     * never tracked for cancellation.
     */
    public WxManager() {}

    public WxManager(CompositeSubscription compositeSubscription) {
        Object[] objArr = {compositeSubscription};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // As in every method here, a PatchProxy redirect for this id replaces the body, so the
        // field is then left unassigned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4896026)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4896026);
            return;
        }
        this.subscriptions = compositeSubscription;
    }

    @Override // com.sankuai.movie.account.service.WXLogin
    public final void onActivityAttached(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5371602)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5371602);
            return;
        }
        super.onActivityAttached(activity);
    }

    private void startOauthLogin(int i) {
        Object[] objArr = {0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13262675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13262675);
            return;
        }
        OAuthCache oAuthCache = OAuthCache.getInstance(MovieApplication.getAppContext());
        // The bind call receives the application instance, the fixed string from startShare, the
        // device fingerprint, and the cached WeChat open id and access token.
        Subscription bindOauth = OauthLogin.bindOauth(MovieApplication.getInstance(), startShare(), DeviceInfo2.getFingerprint(), oAuthCache.getWeixinOpenId(), oAuthCache.getWeixinAccessToken(), 0, "YOUR_WECHAT_APP_ID");
        // Both checks are needed: subscriptions is null after the no-arg constructor, and a null
        // Subscription has nothing to add.
        if (this.subscriptions != null && bindOauth != null) {
            this.subscriptions.add(bindOauth);
        }
    }

    public final boolean isWxInstalled(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9680904)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9680904)).booleanValue();
        }
        // wxApi is built only when it is not yet set, and later calls reuse it, so later contexts
        // are ignored once it exists.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        }
        return wxApi != null && wxApi.isWXAppInstalled();
    }

    private String startShare() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6156334)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6156334);
        }
        // Fixed value passed to OauthLogin.bindOauth by startOauthLogin.
        return "drarevel_app_weixin";
    }
}
