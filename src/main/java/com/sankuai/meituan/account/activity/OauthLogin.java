/*
 * Runs a social-network OAuth login inside a WebView. onCreate reads the provider from the "type"
 * extra and the mode from the "login" extra. It picks the title, a GAFrom value and an authorize
 * URL whose client id depends on the app package, then configures the WebView and posts the load
 * step. Page navigation goes to the OauthWebViewClient built at construction, progress goes to the
 * bar, and the back key walks the page history first. The lifecycle methods pair tracker calls
 * with WebView platform notifications.
 */
package com.sankuai.meituan.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.movie.R;

import roboguice.util.Ln;

import com.sankuai.movie.account.service.OAuthCache;
import com.sankuai.movie.account.ProgressWebChromeClient;

public class OauthLogin extends BaseActivity {

    private final String sourceTag = "OMAP";
    /**
     * Each provider URL asks for response_type=token and ends with "client_id=", so onCreate only
     * appends the client id. The redirect targets differ by provider.
     */
    private final String weiboAuthUrl = "https://api.weibo.com/oauth2/authorize?response_type=token"
            + "&redirect_uri=http://i.groupbuy.example&display=mobile&client_id=";
    private final String qqAuthUrl = "https://graph.qq.com/oauth2.0/authorize?response_type=token"
            + "&scope=get_user_info,add_weibo,add_share,add_topic&redirect_uri=http://i.groupbuy.example&display=mobile&client_id=";
    private final String tencentAuthUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?response_type=token"
            + "&redirect_uri=http://www.groupbuy.example/mobile/&display=mobile&client_id=";
    private final String tencentWeiboAuthUrl = "https://open.t.qq.com/cgi-bin/oauth2/authorize?response_type=token"
            + "&redirect_uri=http://movie.groupbuy.example/index.jsp?ch=moviesns&display=mobile&client_id=";        
    private final String baiduAuthUrl = "http://openapi.baidu.com/oauth/2.0/authorize?response_type=token"
            + "&redirect_uri=http://i.groupbuy.example&display=mobile&client_id=";
    private final String renrenAuthUrl = "https://graph.renren.com/oauth/authorize?response_type=token&scope=publish_share,status_update,publish_feed"
            + "&redirect_uri=http://graph.renren.com/oauth/login_success.html&display=mobile&client_id=";
    private final String kaixinAuthUrl = "http://api.kaixin001.com/oauth2/authorize?response_type=token&oauth_client=1&scope=basic create_records"
            + "&redirect_uri=http://i.groupbuy.example&display=mobile&client_id=";
    /**
     * Has two %s slots, filled in order with the redirect URL and then the app id.
     */
    private final String weixinAuthUrlFormat = "https://open.weixin.qq.com/oauth?response_type=token"
            + "&redirect_uri=%s&appid=%s";

    private ImageView backButton;
    private TextView titleView;
    ProgressBar progressBar;
    WebView webView;

    String oauthUrl;
    String loginType;
    /**
     * Comes from the "login" extra and is false when the extra is absent.
     */
    boolean isLoginMode;

    OAuthCache oauthHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_oauth_login);

        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.oauth_login_progress);
        webView = (WebView) findViewById(R.id.oauth_login_webview);

        Intent intent = getIntent();
        loginType = intent.getStringExtra("type");
        isLoginMode = intent.getBooleanExtra("login", false);

        // The cache instance is obtained with the application context rather than the activity.
        oauthHelper = OAuthCache.getInstance(getApplicationContext());
        // Example: type "sina" in package com.sankuai.meituan sets GAFrom "sina", the Sina title,
        // and weiboAuthUrl plus the main Weibo client id. An unknown type, or a package other than
        // the two checked, leaves oauthUrl null.
        if ("sina".equals(this.loginType)) {
            // Put here, before onStart, so BaseActivity.onStart adds it to the page name. A GAFrom
            // extra on the intent is read later in onStart and replaces it.
            gaParams.put("GAFrom", "sina");
            titleView.setText(getString(R.string.oauth_login_title_sina));
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = weiboAuthUrl + "WEIBO_CLIENT_ID_MAIN";
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                this.oauthUrl = weiboAuthUrl + "WEIBO_CLIENT_ID_MOVIE";
            }
        } else if ("tencent".equals(this.loginType)) {
            // "tencent" is the QQ login, with the QQ title and GAFrom "qq". The Tencent Weibo flow
            // is "tencent_weibo" below, with GAFrom "tencent".
            titleView.setText(getString(R.string.oauth_login_title_qq));
            gaParams.put("GAFrom", "qq");
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = qqAuthUrl + "QQ_CLIENT_ID";
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                this.oauthUrl = qqAuthUrl + "QQ_CLIENT_ID";
            }
        } else if ("tencent_weibo".equals(this.loginType)) {
            gaParams.put("GAFrom", "tencent");
            titleView.setText(getString(R.string.oauth_login_title_tencent));
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = tencentAuthUrl + "TENCENT_WEIBO_CLIENT_ID_MAIN";
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                // Only the movie package uses the separate Tencent Weibo URL with the movie
                // redirect.
                this.oauthUrl = tencentWeiboAuthUrl + "TENCENT_WEIBO_CLIENT_ID_MOVIE";
            }
        } else if ("baidu".equals(loginType)) {
            gaParams.put("GAFrom", "baidu");
            titleView.setText(getString(R.string.oauth_login_title_baidu));
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = baiduAuthUrl + "BAIDU_CLIENT_ID";
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                this.oauthUrl = baiduAuthUrl + "BAIDU_CLIENT_ID";
            }
        } else if ("renren".equals(loginType)) {
            gaParams.put("GAFrom", "renren");
            titleView.setText(getString(R.string.oauth_login_title_renren));
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = renrenAuthUrl + "RENREN_CLIENT_ID_MAIN";
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                this.oauthUrl = renrenAuthUrl + "RENREN_CLIENT_ID_MOVIE";
            }
        } else if ("kaixin".equals(loginType)) {
            gaParams.put("GAFrom", "kaixin");
            titleView.setText(getString(R.string.oauth_login_title_kaixin));
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = kaixinAuthUrl + "KAIXIN_CLIENT_ID";
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                this.oauthUrl = kaixinAuthUrl + "KAIXIN_CLIENT_ID";
            }
        } else if ("weixin".equals(loginType)) {
            gaParams.put("GAFrom", "weixin");
            // Weixin fills the format's redirect and app id slots instead of appending a client
            // id.
            titleView.setText(getString(R.string.oauth_login_title_weixin));
            if ("com.sankuai.meituan".equals(getPackageName())) {
                this.oauthUrl = String.format(weixinAuthUrlFormat, "http://www.groupbuy.example",
                        "WEIXIN_APP_ID");
            } else if ("com.sankuai.movie".equals(getPackageName())) {
                this.oauthUrl = String.format(weixinAuthUrlFormat, "http://www.groupbuy.example",
                        "WEIXIN_APP_ID");
            }
        }

        backButton.setOnClickListener(new OauthBackClickListener(this));
        
        // No cache and no saved passwords for the login pages; JavaScript and pinch or built-in
        // zoom controls are enabled.
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // webViewClient is assigned by its field initializer when the activity is constructed, so
        // it is already set here even though it is declared below onCreate.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ProgressWebChromeClient(progressBar));
        // Queued on the UI thread, the load runs after onCreate returns and after both clients are
        // installed.
        webView.post(new OauthLoadRunnable(this));

    }

    private WebViewClient webViewClient = new OauthWebViewClient(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks for a null view before asking it for history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebView.enablePlatformNotifications();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // An exception here is logged rather than ending onStop.
            WebView.disablePlatformNotifications();
        } catch (Exception e) {
            Ln.e(e);
        }
    }
}
