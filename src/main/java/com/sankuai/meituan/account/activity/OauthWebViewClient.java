/*
 * Handles each page start in the provider's web view. It shows the progress bar. Once the address
 * holds both access_token and expires_in, it stops the load, turns the fragment into a query, and
 * passes both values to keep. keep stores them in the activity's OAuthCache by provider type.
 * onPageFinished hides the bar again. An expires_in that is not a number also ends the screen with
 * result 1.
 */
package com.sankuai.meituan.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sankuai.movie.account.service.OAuthCache;

/**
 * Watches the provider's pages for the redirect back: its access_token and expires_in (sent in the
 * URL fragment) are kept under the provider's type and returned with RESULT_OK; a refused sign-in
 * returns result 1.
 */
final class OauthWebViewClient extends WebViewClient {
    private final OauthLogin activity;

    OauthWebViewClient(OauthLogin activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        // Each result sent back carries the provider type, so the caller can tell which provider
        // answered, even with result 1.
        Intent result = new Intent();
        result.putExtra("type", activity.loginType);
        try {
            if (url.contains("access_token") && url.contains("expires_in")) {
                // Keeps the redirect page itself from loading and showing.
                view.stopLoading();
                String query = url.replace("index.jsp?ch=moviesns", "");
                if (query.contains("/?#")) {
                    query = query.replace("/?#", "?");
                } else if (query.contains("/#")) {
                    query = query.replace("/#", "?");
                } else {
                    query = query.replace("#", "?");
                }
                Uri uri = Uri.parse(query);
                String accessToken = uri.getQueryParameter("access_token");
                String expiresIn = uri.getQueryParameter("expires_in");
                if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(expiresIn)) {
                    // Without both values, the screen stays on the stopped page and returns
                    // nothing.
                    return;
                }
                // keep throws NumberFormatException for a non-numeric expires_in, and the catch
                // below turns that into result 1.
                String openId = keep(uri, accessToken, expiresIn);
                result.putExtra("token", accessToken);
                result.putExtra("openid", openId);
                activity.setResult(Activity.RESULT_OK, result);
                activity.finish();
            } else if (url.contains("error=access_denied") || url.contains("error=login_denied")) {
                // Result 1 is neither RESULT_OK nor RESULT_CANCELED.
                activity.setResult(1, result);
                activity.finish();
            }
        } catch (NumberFormatException e) {
            activity.setResult(1, result);
            activity.finish();
        }
    }

    /**
     * Keeps the token under the screen's provider type; the open id that goes back with it.
     */
    private String keep(Uri uri, String accessToken, String expiresIn) {
        OAuthCache cache = activity.oauthHelper;
        String type = activity.loginType;
        if ("sina".equals(type)) {
            // Each parse runs before any setter in its branch, so a bad expires_in stores nothing
            // for sina, tencent_weibo, baidu, renren or weixin.
            cache.setSinaExpiresIn(Long.parseLong(expiresIn));
            cache.setSinaAccessToken(accessToken);
            // Sina's id comes from the uid parameter, not openid.
            cache.setSinaUid(uri.getQueryParameter("uid"));
            return uri.getQueryParameter("uid");
        } else if ("tencent".equals(type)) {
            cache.setQqSsoAccessToken(accessToken);
            // expires_in is kept as text here, so this branch does no parsing.
            cache.setQqSsoExpiresIn(expiresIn);
            return uri.getQueryParameter("openid");
        } else if ("tencent_weibo".equals(type)) {
            cache.setTencentWeibo2ExpiresIn(Long.parseLong(expiresIn));
            cache.setTencentWeibo2Token(accessToken);
            cache.setTencentWeibo2OpenId(uri.getQueryParameter("openid"));
            cache.setTencentWeibo2Name(uri.getQueryParameter("nick"));
            return uri.getQueryParameter("openid");
        } else if ("baidu".equals(type)) {
            cache.setBaiduExpiresIn(Long.parseLong(expiresIn));
            cache.setBaiduAccessToken(accessToken);
        } else if ("renren".equals(type)) {
            cache.setRenrenExpiresIn(Long.parseLong(expiresIn));
            cache.setRenrenAccessToken(accessToken);
        } else if ("weixin".equals(type)) {
            cache.setWeixinExpiresIn(Long.parseLong(expiresIn));
            cache.setWeixinAccessToken(accessToken);
            cache.setWeixinOpenId(uri.getQueryParameter("openid"));
            return uri.getQueryParameter("openid");
        }
        // Baidu, renren and any unknown type end here, so their result carries a null openid.
        return null;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
