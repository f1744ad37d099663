/*
 * Runs a QQ login through the tencent client inherited from QQShareBase and turns its JSON reply
 * into a token. onBeforeShare starts the login with this object as the listener, and the outcome
 * then arrives in onComplete or onCancel. A reply with ret 0 builds a QQToken into tencentApi.
 * getLoadCallback copies that token into OAuthCache, and getTransformation forwards it, with the
 * openid, to the hosting activity through TransitResultHelper. A failure or a cancellation instead
 * forwards an intent that carries only the type. The three inherited getters return 0.
 */
package com.sankuai.movie.account;

import android.app.Activity;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.OAuthCache;
import com.sankuai.movie.share.type.QQShareBase;
import com.sankuai.movie.transit.TransitResultHelper;

import org.json.JSONObject;

public final class TencentLoginCallback extends QQShareBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until an onComplete call succeeds; both private helpers check it, so they do nothing if
     * they run before a login has succeeded.
     */
    public com.tencent.connect.auth.QQToken tencentApi;

    @Override
    public final int getIconRes() {
        return 0;
    }

    @Override
    public final int getShareType() {
        return 0;
    }

    @Override
    public final int getTitleRes() {
        return 0;
    }

    public TencentLoginCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14903679)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14903679);
            return;
        }
        this.tencentApi = null;
    }

    @Override
    public final void onBeforeShare(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11671216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11671216);
            return;
        }
        // Requests the two listed scopes as one comma-separated string and registers this object,
        // so the login's outcome comes back to onComplete or onCancel.
        tencent.login(activity, "get_user_info,upload_pic", this);
    }

    private void getTransformation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14716145)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14716145);
        } else if (this.tencentApi != null && this.activity != null) {
            Intent intent = new Intent();
            intent.putExtra("type", "tencent");
            intent.putExtra("token", this.tencentApi.getAccessToken());
            intent.putExtra("openid", this.tencentApi.getOpenId());
            // Forwards with -1, where reportShareEvent uses 3 for the same type, so the two paths
            // differ in this value and in the token and openid extras.
            TransitResultHelper.forwardResult(this.activity, 0, -1, intent);
        }
    }

    private void getLoadCallback() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15409019)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15409019);
        } else if (this.tencentApi != null) {
            OAuthCache instance = OAuthCache.getInstance(MovieApplication.getAppContext());
            instance.setQqSsoAccessToken(this.tencentApi.getAccessToken());
            // The expiry is stored as text: the token's expire time in seconds is converted with
            // String.valueOf.
            instance.setQqSsoExpiresIn(String.valueOf(this.tencentApi.getExpireTimeInSecond()));
            instance.setQqSsoOpenId(this.tencentApi.getOpenId());
        }
    }

    @Override
    public final void onComplete(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15524946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15524946);
            return;
        }
        JSONObject jSONObject = (JSONObject) obj;
        // optInt falls back to -1, so a reply with no ret field counts as a failure, the same as
        // any nonzero code.
        if (jSONObject.optInt("ret", -1) != 0) {
            SnackbarUtils.showMessage(MovieApplication.getAppContext(), "登录失败");
            reportShareEvent();
            return;
        }
        // Same app id string that AppCredentialsProvider.getQQAppId() returns.
        com.tencent.connect.auth.QQToken qqToken = new com.tencent.connect.auth.QQToken("YOUR_QQ_APP_ID");
        this.tencentApi = qqToken;
        // optString turns any missing field into an empty string, so an absent token, expiry or
        // openid is stored empty instead of failing here.
        qqToken.setAccessToken(jSONObject.optString("access_token"), jSONObject.optString("expires_in"));
        this.tencentApi.setOpenId(jSONObject.optString("openid"));
        // Caching runs before forwarding, and both steps read the tencentApi set just above, so
        // they must come after these setters.
        getLoadCallback();
        getTransformation();
    }

    @Override
    public final void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12116202)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12116202);
            return;
        }
        // A cancellation both reports through the inherited reportFailureAndToast and forwards the
        // same result as a failed login.
        reportFailureAndToast("登录取消");
        reportShareEvent();
    }

    private void reportShareEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12293125)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12293125);
        } else if (this.activity != null) {
            Intent intent = new Intent();
            intent.putExtra("type", "tencent");
            TransitResultHelper.forwardResult(this.activity, 0, 3, intent);
        }
    }
}
