/*
 * Runs an in-browser OAuth login in which the token comes back in the redirect URL, for one of
 * several providers chosen by the "type" intent extra. initWebView uses that type to set the title
 * and authorize URL, then posts the load. The WebViewClient built in the constructor inspects each
 * page start for a redirect carrying access_token and expires_in. On such a redirect it saves the
 * token to OAuthCache per provider and finishes with RESULT_OK and the extras type, token and
 * openid. Denial redirects finish with result code 1. The static bindOauth sends an account-bind
 * request and broadcasts its outcome through BindWeixinJsHandler.
 */
package com.sankuai.movie.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import com.meituan.BaseWebView;
import com.meituan.movie.model.datarequest.account.OauthServiceImpl;
import com.meituan.movie.model.datarequest.account.bean.BindResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.account.service.OAuthCache;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.community.holder.KeyValuePair;
import com.sankuai.movie.knb2.bridge.jshandler.BindWeixinJsHandler;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class OauthLogin extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ProgressBar progressBar;
    /**
     * Assigned in initWebView and tested for null in onKeyDown before going back in history.
     */
    public BaseWebView webView;
    /**
     * Read from the "type" extra in onCreate. It selects both the authorize URL and the OAuthCache
     * fields written on success.
     */
    public String loginType;
    /**
     * Assigned only inside initWebView's action-bar branch, for the five known types.
     */
    public String loginUrl;
    /**
     * Filled by the page-start handler just before the result intent is built. It stays null for a
     * type that matches none of the branches.
     */
    public String openId;
    public WebViewClient webViewClient;

    public OauthLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14056086)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14056086);
            return;
        }
        this.openId = null;
        // Created in the constructor so it already exists when initWebView attaches it during
        // onCreate.
        this.webViewClient = new WebViewClient() {
            @Override
            public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses to continue past the certificate error. The comparison with
                // the current URL avoids loading the error page again when it is already showing.
                handler.cancel();
                if (!"https://static.moviehost.example/bs/mbs-pages/master/error-ssl.html".equals(view.getUrl())) {
                    view.loadUrl("https://static.moviehost.example/bs/mbs-pages/master/error-ssl.html");
                }

            }

            @Override
            public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    if (OauthLogin.this.progressBar != null) {
                        OauthLogin.this.progressBar.setVisibility(View.VISIBLE);
                    }
                    Uri uri;
                    Intent intent;
                    // Both names are matched as plain substrings anywhere in the URL, not as
                    // parsed parameters.
                    if (url.contains("access_token") && url.contains("expires_in")) {
                        // Stops the redirect target from loading; only its URL is needed.
                        view.stopLoading();
                        // Strips the path used by the tencent_weibo redirect. For example,
                        // host/index.jsp?ch=moviesns#access_token=a&expires_in=60 becomes
                        // host/#access_token=a&expires_in=60, which the next step turns into
                        // host?access_token=a&expires_in=60.
                        if (url.contains("index.jsp?ch=moviesns")) {
                            url = url.replace("index.jsp?ch=moviesns", "");
                        }

                        // The token comes back in the URL fragment; turn it into a query string
                        if (url.contains("/?#")) {
                            // "/?#" is tested first. Replacing only its "#" would leave "??", so
                            // getQueryParameter would not find access_token. replace changes every
                            // occurrence, not just the first.
                            url = url.replace("/?#", "?");
                        } else if (url.contains("/#")) {
                            url = url.replace("/#", "?");
                        } else {
                            url = url.replace("#", "?");
                        }
                        uri = Uri.parse(url);
                        String accessToken = uri.getQueryParameter("access_token");
                        String expiresIn = uri.getQueryParameter("expires_in");
                        // If either value is empty, nothing is stored and the activity stays open
                        // on the stopped page.
                        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)) {
                            OAuthCache oauthCache = OAuthCache.getInstance(OauthLogin.this.getApplicationContext());
                            if ("renren".equals(OauthLogin.this.loginType)) {
                                oauthCache.setRenrenAccessToken(accessToken);
                                // Long.parseLong throws on a non-numeric expires_in. The catch
                                // block below then handles it.
                                oauthCache.setRenrenExpiresIn(Long.parseLong(expiresIn));
                                oauthCache.setRenrenUserName("");
                                // For renren, the expires_in value itself is what ends up in the
                                // openid extra.
                                OauthLogin.this.openId = expiresIn;
                            } else if ("tencent_weibo".equals(OauthLogin.this.loginType)) {
                                oauthCache.setTencentWeibo2Token(accessToken);
                                oauthCache.setTencentWeibo2OpenId(uri.getQueryParameter("openid"));
                                oauthCache.setTencentWeibo2ExpiresIn(Long.parseLong(expiresIn));
                                oauthCache.setTencentWeibo2Name(uri.getQueryParameter("nick"));
                                OauthLogin.this.openId = uri.getQueryParameter("openid");
                            } else if ("sina".equals(OauthLogin.this.loginType)) {
                                oauthCache.setSinaAccessToken(accessToken);
                                oauthCache.setSinaUid(uri.getQueryParameter("uid"));
                                oauthCache.setSinaExpiresIn(Long.parseLong(expiresIn));
                                oauthCache.setSinaUserName("");
                                OauthLogin.this.openId = uri.getQueryParameter("uid");
                            } else if ("tencent".equals(OauthLogin.this.loginType)) {
                                oauthCache.setQqSsoAccessToken(accessToken);
                                oauthCache.setQqSsoExpiresIn(expiresIn);
                                // Parsing and re-printing normalizes the number, so "007200"
                                // becomes "7200". The cache still keeps the raw string.
                                OauthLogin.this.openId = "" + Long.parseLong(expiresIn);
                            } else if ("baidu".equals(OauthLogin.this.loginType)) {
                                oauthCache.setBaiduAccessToken(accessToken);
                                oauthCache.setBaiduExpiresIn(Long.parseLong(expiresIn));
                                OauthLogin.this.openId = "" + Long.parseLong(expiresIn);
                            }
                            intent = new Intent();
                            intent.putExtra("type", OauthLogin.this.loginType);
                            intent.putExtra("token", accessToken);
                            intent.putExtra("openid", OauthLogin.this.openId);
                            // RESULT_OK is -1. The failure paths use 1, which is distinct from
                            // both RESULT_OK and RESULT_CANCELED (0).
                            OauthLogin.this.setResult(Activity.RESULT_OK, intent);
                            OauthLogin.this.finish();
                        }
                    } else if (url.contains("error=access_denied") || url.contains("error=login_denied")) {
                        intent = new Intent();
                        intent.putExtra("type", OauthLogin.this.loginType);
                        OauthLogin.this.setResult(1, intent);
                        OauthLogin.this.finish();
                    }
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.putExtra("type", OauthLogin.this.loginType);
                    OauthLogin.this.setResult(1, intent);
                }

            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pairs with the VISIBLE call in onPageStarted, so the bar shows only while a page
                // loads.
                if (OauthLogin.this.progressBar != null) {
                    OauthLogin.this.progressBar.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Returns null when AccountService has no instance. Otherwise it returns the live
     * subscription, which the caller can unsubscribe. openId is sent under "fingerprint" and
     * openUserId under "openid". thirdAppId and openUserId are added only when non-empty.
     */
    public static Subscription bindOauth(Context context, String type, String openId, String openUserId, String accessToken, int confirm, String thirdAppId) {
        if (PatchProxy.isSupport(new Object[]{context, type, openId, openUserId, accessToken, new Integer(confirm), thirdAppId}, (Object) null, changeQuickRedirect, 10554871)) {
            return (Subscription) PatchProxy.accessDispatch(new Object[]{context, type, openId, openUserId, accessToken, new Integer(confirm), thirdAppId}, (Object) null, changeQuickRedirect, 10554871);
        } else {
            AccountService accountService = AccountService.getInstance();
            if (accountService == null) {
                return null;
            } else {
                Map<String, Object> params = new HashMap();
                params.put("token", accountService.getToken2());
                params.put("type", type);
                // The confirm flag travels as a string, so a value of 1 is sent as "1".
                params.put("confirm", String.valueOf(confirm));
                params.put("accesstoken", accessToken);
                params.put("fingerprint", openId);
                if (!TextUtils.isEmpty(thirdAppId)) {
                    params.put("thirdAppId", thirdAppId);
                }

                if (!TextUtils.isEmpty(openUserId)) {
                    params.put("openid", openUserId);
                }

                // RxUtils.applySchedulers decides the threads for the request and its callbacks.
                // Both outcomes are reported only by broadcast, never returned.
                return (new OauthServiceImpl(context)).oauthBind(params).compose(RxUtils.applySchedulers()).doOnSubscribe(new Action0() {
                    @Override
                    public final void call() {
                    }
                }).subscribe(new Action1() {
                    @Override
                    public final void call(Object o) {
                        handleBindSuccess((BindResult) o);
                    }

                    private void handleBindSuccess(BindResult result) {
                        // A null result broadcasts nothing, so listeners hear neither success nor
                        // error.
                        if (result != null) {
                            // Key 4 marks success and carries the unbind user id. The error
                            // handler below uses key 5 with the throwable.
                            KeyValuePair keyValuePair = new KeyValuePair(4, result.getUnbinduserid());
                            BindWeixinJsHandler.sendBroadCast(keyValuePair);
                        }

                    }
                }, new Action1() {
                    @Override
                    public final void call(Object o) {
                        handleError((Throwable) o);
                    }

                    private void handleError(Throwable throwable) {
                        KeyValuePair keyValuePair = new KeyValuePair(5, throwable);
                        BindWeixinJsHandler.sendBroadCast(keyValuePair);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4187222)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 4187222);
        } else {
            super.onCreate(savedInstanceState);
            // The layout has to provide the progress and webview ids that initWebView looks up.
            this.setContentView(R.layout.activity_webview);
            // Must be read before initWebView, which branches on it to choose the title and URL.
            this.loginType = this.getIntent().getStringExtra("type");
            this.initWebView();
        }
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4342334)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4342334);
        } else {
            this.progressBar = this.findViewById(R.id.progress);
            this.webView = this.findViewById(R.id.webview);
            WebSettings settings = this.webView.getSettings();
            // Disables caching and saved form data so one login attempt does not feed the next.
            // JavaScript is enabled for the provider pages.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setJavaScriptEnabled(true);
            settings.setSaveFormData(false);
            this.webView.setWebViewClient(this.webViewClient);
            // ProgressWebChromeClient receives the same bar that the WebViewClient shows and
            // hides.
            this.webView.setWebChromeClient(new ProgressWebChromeClient(this.progressBar));
            ActionBar actionBar = this.getSupportActionBar();
            // The type branches sit inside this check, so without an action bar loginUrl is never
            // assigned.
            if (actionBar != null) {
                if (!"sina".equals(this.loginType)) {
                    if (!"tencent".equals(this.loginType)) {
                        if ("tencent_weibo".equals(this.loginType)) {
                            actionBar.setTitle(this.getString(R.string.oauth_login_title_tencent));
                            this.loginUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?response_type=token&redirect_uri=http://movie.moviehost.example/index.jsp?ch=moviesns&display=mobile&client_id=YOUR_TENCENT_WEIBO_CLIENT_ID";
                        } else if ("baidu".equals(this.loginType)) {
                            actionBar.setTitle(this.getString(R.string.oauth_login_title_baidu));
                            this.loginUrl = "http://openapi.baidu.com/oauth/2.0/authorize?response_type=token&redirect_uri=http://i.moviehost.example&display=mobile&client_id=YOUR_BAIDU_CLIENT_ID";
                            // Only the baidu and sina branches clear session state before the
                            // load. Because the load is posted below, the clearing always comes
                            // first.
                            this.onActionButtonClick();
                        } else if ("renren".equals(this.loginType)) {
                            actionBar.setTitle(this.getString(R.string.oauth_login_title_renren));
                            this.loginUrl = "https://graph.renren.com/oauth/authorize?response_type=token&scope=publish_share,status_update,publish_feed&redirect_uri=http://graph.renren.com/oauth/login_success.html&display=mobile&client_id=YOUR_RENREN_CLIENT_ID";
                        }
                    } else {
                        actionBar.setTitle(this.getString(R.string.oauth_login_title_qq));
                        this.loginUrl = "https://graph.qq.com/oauth2.0/authorize?response_type=token&scope=get_user_info,add_share&redirect_uri=https://passport.moviehost.example/account/callback/tencent&display=mobile&client_id=YOUR_QQ_CLIENT_ID";
                    }
                } else {
                    actionBar.setTitle(this.getString(R.string.oauth_login_title_sina));
                    this.loginUrl = "https://api.weibo.com/oauth2/authorize?response_type=token&redirect_uri=http://i.moviehost.example&display=mobile&client_id=YOUR_SINA_CLIENT_ID";
                    this.onActionButtonClick();
                }
            }

            // Posting defers the load until the view's message queue runs, after onCreate has
            // returned.
            this.webView.post(new Runnable() {
                @Override
                public final void run() {
                    OauthLogin.this.webView.loadUrl(OauthLogin.this.loginUrl);
                }
            });
        }
    }

    // Clears cookies, cache and history so that a fresh login page is shown
    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11927919)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11927919);
        } else {
            // The sync manager instance is created before the cookie calls so that sync() below
            // can flush their removal.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies stay accepted, so the provider can set fresh ones during the new login.
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieSyncManager.sync();
            this.webView.clearCache(true);
            this.webView.clearHistory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, 9925988)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, 9925988);
        } else if (keyCode == KeyEvent.KEYCODE_BACK && this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1990467)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1990467);
        } else {
            // The caller receives the last result set, for example 1 from the catch block, or
            // RESULT_CANCELED if nothing was set.
            super.onBackPressed();
            SnackbarUtils.show(this, "登录取消");
        }
    }

}
