/*
 * Logs a user in through the Weibo SDK and passes the outcome on through TransitResultHelper.
 * onActivityReady stores the activity and, on its first call only, builds the Weibo API, registers
 * the app and starts client authorization through reportShareEvent. The host must route activity
 * results into handleActivityResult, because that is how the SDK gets the data it needs to call
 * back the listener. A valid token is saved to OAuthCache and then forwarded with code -1. An
 * invalid token, an exception, an SDK error or a cancel goes to reportFailureAndToast and then to
 * reportShareClick, which forwards code 3.
 */
package com.sankuai.movie.account.service;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.share.type.SinaShare;
import com.sankuai.movie.transit.TransitResultHelper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * reportFailureAndToast is not declared in this class, so it is inherited from SinaShare.
 */
public final class WeiboLogin extends SinaShare {
    /**
     * Robust hook checked at the top of each method: when PatchProxy reports a patch for that
     * method, the patched code runs and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first onActivityReady. While it is null, handleActivityResult ignores
     * results; once it is set, later ready calls skip registration and authorization.
     */
    public IWBAPI wbApi2;
    /**
     * Replaced on every onActivityReady call, so both authorization and the forwarded result use
     * the most recent activity.
     */
    public Activity activity;

    /**
     * Call this before any activity result arrives. The activity is refreshed even when wbApi2
     * already exists, so a recreated activity still receives the forwarded result.
     */
    @Override
    public final void onActivityReady(Activity activity) {
        Object[] objArr = new Object[]{activity};
        ChangeQuickRedirect changeQuickRedirect = WeiboLogin.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12670806)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12670806);
            return;
        }
        this.activity = activity;
        // The Weibo API is created, registered and asked for authorization only once
        if (this.wbApi2 == null) {
            // The third argument is the permission scope requested from Weibo; registerApp then
            // receives this same AuthInfo.
            AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://login.example", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            this.wbApi2 = WBAPIFactory.createWBAPI(activity);
            this.wbApi2.registerApp(activity, authInfo);
            // Authorization starts within this same first call, right after registration, so
            // nothing else has to trigger it.
            reportShareEvent();
        }
    }

    /**
     * Starts client authorization on the stored activity and handles the three outcomes. Every
     * path except a valid token ends with reportShareClick.
     */
    private void reportShareEvent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WeiboLogin.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8909690)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8909690);
            return;
        }
        this.wbApi2.authorizeClient(this.activity, new WbAuthListener() {
            @Override
            public final void onComplete(Oauth2AccessToken oauth2AccessToken) {
                // An exception while saving or forwarding the token is reported as a failed login
                // instead of escaping into the SDK callback.
                try {
                    String message;
                    // An invalid session forwards no token. The screen name is appended to the
                    // message only when it is non-empty.
                    if (!oauth2AccessToken.isSessionValid()) {
                        String screenName = oauth2AccessToken.getScreenName();
                        if (TextUtils.isEmpty(screenName)) {
                            message = "\u6388\u6743\u5931\u8d25";
                        } else {
                            message = "\u6388\u6743\u5931\u8d25\nScreenName: " + screenName;
                        }
                        WeiboLogin.this.reportFailureAndToast(message);
                        WeiboLogin.this.reportShareClick();
                        return;
                    }
                    // The token is cached before it is forwarded, so the cache already holds it
                    // when the result goes out.
                    WeiboLogin.this.saveSession(oauth2AccessToken);
                    WeiboLogin.this.returnToken(oauth2AccessToken.getAccessToken());
                } catch (Exception unused) {
                    WeiboLogin.this.reportFailureAndToast("\u767b\u5f55\u5931\u8d25");
                    WeiboLogin.this.reportShareClick();
                }
            }

            @Override
            public final void onError(UiError uiError) {
                // The numeric SDK error code is appended directly to the failure message.
                WeiboLogin.this.reportFailureAndToast("\u767b\u5f55\u5931\u8d25" + uiError.errorCode);
                WeiboLogin.this.reportShareClick();
            }

            @Override
            public final void onCancel() {
                WeiboLogin.this.reportFailureAndToast("\u767b\u5f55\u53d6\u6d88");
                WeiboLogin.this.reportShareClick();
            }
        });
    }

    /**
     * Forwards the token with code -1, type "sina" and an empty openid. An empty token, or no
     * activity yet, forwards nothing at all.
     */
    public final void returnToken(String token) {
        Object[] objArr = new Object[]{token};
        ChangeQuickRedirect changeQuickRedirect = WeiboLogin.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12573978)) {
            if (!TextUtils.isEmpty(token) && this.activity != null) {
                Intent intent = new Intent();
                intent.putExtra("type", "sina");
                intent.putExtra("token", token);
                intent.putExtra("openid", "");
                TransitResultHelper.forwardResult(this.activity, 0, -1, intent);
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12573978);
    }

    /**
     * Stores uid, access token and expiry time in OAuthCache and sets the stored user name to an
     * empty string. A null or invalid token leaves the cache untouched. The cache is obtained with
     * the application context, not the activity.
     */
    private void saveSession(Oauth2AccessToken oauth2AccessToken) {
        Object[] objArr = new Object[]{oauth2AccessToken};
        ChangeQuickRedirect changeQuickRedirect = WeiboLogin.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8258855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8258855);
            return;
        }
        if (oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
            OAuthCache instance = OAuthCache.getInstance(MovieApplication.getAppContext());
            instance.setSinaUid(oauth2AccessToken.getUid());
            instance.setSinaAccessToken(oauth2AccessToken.getAccessToken());
            instance.setSinaExpiresIn(oauth2AccessToken.getExpiresTime());
            instance.setSinaUserName("");
        }
    }

    /**
     * Hands the result to the SDK, which then calls the listener registered in reportShareEvent.
     * Before onActivityReady has run, this does nothing.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect = WeiboLogin.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9436057)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9436057);
            return;
        }
        if (!(this.wbApi2 == null || this.activity == null)) {
            this.wbApi2.authorizeCallback(this.activity, requestCode, resultCode, intent);
        }
    }

    /**
     * Forwards code 3 with only the type extra and no token; this is the shared exit for every
     * failed or cancelled attempt.
     */
    private void reportShareClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WeiboLogin.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7497345)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7497345);
        } else if (this.activity != null) {
            Intent intent = new Intent();
            intent.putExtra("type", "sina");
            TransitResultHelper.forwardResult(this.activity, 0, 3, intent);
        }
    }
}
