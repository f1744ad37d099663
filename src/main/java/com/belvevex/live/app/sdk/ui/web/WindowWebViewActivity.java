/*
 * Shows a web page in a window-style activity with a rounded WebView and a close button, taking
 * the URL from the "url" extra or the intent's data path. onCreate sets the layout and reads the
 * URL and progress flag, then initWebView configures the GiftPackWebView. It attaches
 * WindowWebViewClient, which sends page commands through a WebCmdHandler and hides the loading
 * view once a page finishes or fails, and a chrome client that only calls the defaults. A
 * reloadPending flag set from outside makes onResume reload the URL, and onDestroy unregisters
 * from the event bus and detaches and destroys the WebView.
 */
package com.belvevex.live.app.sdk.ui.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.belvevex.live.R;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.base.manager.web.CmdWebViewClient;
import com.belvevex.live.base.manager.web.WebCmdHandler;
import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.app.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public class WindowWebViewActivity extends BaseFragmentActivity {
    /**
     * Public so other code can request a reload; onResume clears it and reloads url.
     */
    public boolean reloadPending;
    protected String url;
    protected GiftPackWebView webView;
    protected boolean showProgress = false;
    protected ImageButton closeButton;
    protected View loadingView;


    private void initWebView() {
        // Runs from onCreate before the first layout pass, so setSizeAndRadius gets whatever width
        // and height the view reports at that point, and a radius of 24 dp converted to pixels.
        webView = (GiftPackWebView) findViewById(R.id.webview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //圆角webview
        webView.setSizeAndRadius(webView.getWidth(), webView.getHeight(), ScreenUtils.dp2px(this, 24.0F));

        // The button is only looked up here; onClose is what closes the activity when it receives
        // a view with id ib_close.
        closeButton = (ImageButton) findViewById(R.id.ib_close);
        loadingView = findViewById(R.id.rl_loading);
        if (showProgress)
            loadingView.setVisibility(View.VISIBLE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH); // 提高渲染的优先级
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        // Unlike the full-screen activity, the wide viewport is off and overview mode is on, so
        // the page is laid out at the WebView's own width rather than a viewport tag width.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike WebViewActivity, no WebCmdParserListener is registered on this client.
        WebViewClient webViewClient = new WindowWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WindowChromeClient(this));
        webView.loadUrl(url);
        Logger.debug("WebViewActivity", url);
        if (!ScreenUtils.isNetworkAvailable(UserManager.getInstance()
                .getContext())) {
            ToastUtils.show(UserManager.getInstance()
                    .getContext(), UserManager.getInstance()
                    .getContext()
                    .getString(R.string.qiju_li_room_net_error));
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The public single-View signature matches what an XML onClick attribute needs; views with
     * other ids are ignored.
     */
    public void onClose(View v) {
        if (v.getId() == R.id.ib_close) {
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qiju_li_activity_webview_window);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // Defaults to true, so the loading view shows unless the extra is explicitly false.
        showProgress = getIntent().getBooleanExtra("need_show_progress", true);

        // Same fallback as WebViewActivity: the data path minus its first character, or finish
        // with webView left null, which onDestroy tolerates.
        if (TextUtils.isEmpty(url)) {
            Uri uri = intent.getData();
            if (uri == null) {
                finish();
                return;
            } else
                url = uri.getPath()
                        .substring(1);
        }
        initWebView();

    }

    @Override
    protected void onDestroy() {
        // Here super.onDestroy runs before the WebView is detached and destroyed, the reverse of
        // WebViewActivity's order.
        super.onDestroy();

        EventBusHelper.getInstance()
                .unregister(this);
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Both overrides only call through to the WebChromeClient defaults.
     */
    private static class WindowChromeClient extends WebChromeClient {

        private WeakReference<WindowWebViewActivity> activityRef;

        public WindowChromeClient(WindowWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String resivedTitle) {
            super.onReceivedTitle(view, resivedTitle);
        }

    }


    @Override
    protected void onResume() {
        // The flag is cleared before the reload, so each request reloads once, before
        // super.onResume.
        if (reloadPending) {
            reloadPending = false;
            Logger.info("WebViewActvity", "webview reload");
            webView.loadUrl(url);
        }
        super.onResume();
    }

    /**
     * Being protected, it is visible to subclasses and the package; it holds the activity weakly,
     * while the WebCmdHandler receives the activity itself at construction.
     */
    protected static class WindowWebViewClient extends CmdWebViewClient {
        private WeakReference<WindowWebViewActivity> activityRef;

        public WindowWebViewClient(WindowWebViewActivity activity) {
            activityRef = new WeakReference<>(activity);
            setWebCmdHandler(new WebCmdHandler(activityRef.get()));
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Logger.debug("WebViewActivity", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The loading view is hidden only under the same showProgress condition that made
            // initWebView show it.
            if (activityRef.get().showProgress) {
                activityRef.get().loadingView.setVisibility(View.GONE);
            }
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (activityRef.get().showProgress) {
                activityRef.get().loadingView.setVisibility(View.GONE);
            }
        }
    }
}
