/*
 * Runs a web page inside a host's lifecycle. The host creates the container and sets options
 * through WebSettings and the setters. It then calls onCreate, onCreateView and onActivityCreated
 * in that order, and forwards resume, pause, save, back and destroy. onCreateView stacks the UI
 * manager's title bar above a new web view with two inner clients, and onActivityCreated loads the
 * URL. Every load goes through load, which lets the analytics listener rewrite the URL first. The
 * inner clients read the listener fields at each event, so a listener set after the view is made
 * still takes effect.
 */
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dianping.titans.ui.TitansUIManager;
import com.dianping.titans.utils.CookieUtil;
import com.dianping.titans.widget.BaseTitleBar;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnFilterTouchListener;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;
import com.sankuai.meituan.android.knb.listener.OnProgressChangeListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;
import com.sankuai.meituan.android.knb.listener.UrlLoadingListener;
import com.sankuai.meituan.android.knb.listener.WebChromeClientListener;
import com.sankuai.meituan.android.knb.provider.NameProvider;

/**
 * The web container that a host activity, fragment or view drives: it shows the page of the "url"
 * argument in a web view under the UI manager's title bar, follows the host's lifecycle and tells
 * the host's listeners of the page's events.
 */
public class KNBWebCompat {

    /** What the host sets before the view is made. */
    public class WebSettings {
        /**
         * Read only in onCreateView, so a manager set after the view is made does not change the
         * title bar already shown.
         */
        public void setUIManager(TitansUIManager manager) {
            uiManager = manager;
        }

        /**
         * Wins over the "url" argument, because onCreate reads the argument only while url is
         * still null; a non-empty saved url still replaces it in onActivityCreated.
         */
        public void setLoadUrl(String url) {
            KNBWebCompat.this.url = url;
        }

        public void visibleTitleBar() {
            setTitleBarVisible(true);
        }

        public void invisibleTitleBar() {
            setTitleBarVisible(false);
        }

        /** The settings take effect as they are set; nothing waits to be applied. */
        public void apply() {
        }
    }

    /** What the host asks of the page once it shows. */
    public class WebHandler {
        /**
         * Prefers the web view's current URL, and falls back to the last requested url while there
         * is no view or the view reports none.
         */
        public String getUrl() {
            return webView != null && webView.getUrl() != null ? webView.getUrl() : url;
        }

        /**
         * Before onCreateView this only records the URL, after any rewrite by the analytics
         * listener, and onActivityCreated loads it later.
         */
        public void loadUrl(String newUrl) {
            load(newUrl);
        }

        public void reload() {
            if (webView != null) {
                webView.reload();
            }
        }

        /** The page as shown now, or null before the view is laid out. */
        public Bitmap getShareBitmap() {
            // A width or height of zero means the view is not laid out yet, and
            // Bitmap.createBitmap refuses zero sizes.
            if (webView == null || webView.getWidth() <= 0 || webView.getHeight() <= 0) {
                return null;
            }
            // ARGB_8888 takes 4 bytes per pixel: a 1080x1920 view gives 1080*1920*4 = 8,294,400
            // bytes, about 8.3 MB, held by the caller.
            Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(), Bitmap.Config.ARGB_8888);
            webView.draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    /**
     * The host kind given through the factory; KNBWebFragment passes 1.
     */
    public final int type;
    private final WebSettings settings = new WebSettings();
    private final WebHandler handler = new WebHandler();
    private Context context;
    /**
     * The last URL asked for, from setLoadUrl, the "url" argument, saved state or load; load
     * stores it after the analytics rewrite.
     */
    private String url;
    private TitansUIManager uiManager;
    /**
     * Set only in onCreateView and cleared in onDestroy; outside that span getWebView returns null
     * and the handler and lifecycle calls do nothing to the page.
     */
    private TitansXWebView webView;
    private BaseTitleBar titleBar;
    private boolean titleBarVisible = true;
    private boolean enableSlowDraw;
    private boolean autoSetCookiesAfterViewCreated;
    private boolean autoInflateTitleBar;
    private boolean optionEnabled = true;
    private OnWebClientListener webClientListener;
    private UrlLoadingListener urlLoadingListener;
    private WebChromeClientListener chromeClientListener;
    private OnAnalyzeParamsListener analyzeParamsListener;
    private OnFilterTouchListener filterTouchListener;
    private OnProgressChangeListener progressChangeListener;
    private final java.util.List<String> configs = new java.util.ArrayList<>();
    private NameProvider nameProvider;
    private OnFinishHandler finishHandler;

    public KNBWebCompat(int type) {
        this.type = type;
    }

    /**
     * Must be set before onCreateView, which then calls WebView.enableSlowWholeDocumentDraw. That
     * setting is process-wide and has to come before any WebView is created.
     */
    public void setEnableSlowDraw(boolean enable) {
        enableSlowDraw = enable;
    }

    /**
     * Read only in onCreateView, which applies cookies for the url known at that moment.
     */
    public void setAutoSetCookiesAfterViewCreated(boolean auto) {
        autoSetCookiesAfterViewCreated = auto;
    }

    /**
     * When true, onCreateView shows the title bar even after invisibleTitleBar.
     */
    public void setAutoInflateTitleBar(boolean auto) {
        autoInflateTitleBar = auto;
    }

    public void setOnWebViewClientListener(OnWebClientListener listener) {
        webClientListener = listener;
    }

    public void setUrlLoadingListener(UrlLoadingListener listener) {
        urlLoadingListener = listener;
    }

    /** Whether the title bar shows its right-hand option button. */
    public void setOptionEnabled(boolean enabled) {
        optionEnabled = enabled;
        // This only hides the button on an existing bar; enabling again does not show it. Before
        // the view exists, onCreateView applies the flag instead.
        if (titleBar != null && titleBar.buttonRR != null && !enabled) {
            titleBar.buttonRR.setVisibility(View.GONE);
        }
    }

    public void setOnWebChromeClientListener(WebChromeClientListener listener) {
        chromeClientListener = listener;
    }

    public void setOnAnalyzeParamsListener(OnAnalyzeParamsListener listener) {
        analyzeParamsListener = listener;
    }

    public void setOnFilterTouchListener(OnFilterTouchListener listener) {
        filterTouchListener = listener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        progressChangeListener = listener;
    }

    public WebSettings getWebSettings() {
        return settings;
    }

    /** Adds one entry (such as the host's key or secret) to the container's configuration. */
    public void applyConfig(String config) {
        if (config != null) {
            configs.add(config);
        }
    }

    /** Asked when the page would close its activity: true keeps it open (the close is handled there). */
    public void setOnFinishHandler(OnFinishHandler handler) {
        finishHandler = handler;
    }

    public void setNameProvider(NameProvider provider) {
        nameProvider = provider;
    }

    public WebHandler getWebHandler() {
        return handler;
    }

    public TitansXWebView getWebView() {
        return webView;
    }

    public BaseTitleBar getTitleBar() {
        return titleBar;
    }

    /** The activity that now shows the container's view, when a made view moves to another one. */
    public void setActivity(Activity activity) {
        // After the view is made, only onBackPressed reads the context again, to finish this
        // activity; the web view keeps the context it was made with.
        context = activity;
    }

    public void onCreate(Context hostContext, Bundle arguments) {
        context = hostContext;
        // Null arguments, or a URL already given through setLoadUrl, leave url as it is.
        if (arguments != null && url == null) {
            url = arguments.getString("url");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // context comes from onCreate or setActivity; a host that set neither gets the inflater's
        // context.
        Context viewContext = context != null ? context : inflater.getContext();
        if (enableSlowDraw) {
            WebView.enableSlowWholeDocumentDraw();
        }
        LinearLayout root = new LinearLayout(viewContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // Without a UI manager or its default title bar, the layout holds only the web view and
        // titleBar stays null, so title, option and visibility calls do nothing.
        if (uiManager != null && uiManager.getDefaultTitleBar() != null) {
            titleBar = uiManager.getDefaultTitleBar();
            // The UI manager hands out the same bar, so it is taken from any earlier parent first;
            // addView throws on a view that still has a parent.
            if (titleBar.getParent() instanceof ViewGroup) {
                ((ViewGroup) titleBar.getParent()).removeView(titleBar);
            }
            if (uiManager.getBackgroundDrawable() != null) {
                titleBar.setBackground(uiManager.getBackgroundDrawable());
            }
            // A title height of 0 or less means the bar wraps its content.
            int height = uiManager.getTitleHeight() > 0 ? uiManager.getTitleHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
            root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            titleBar.setVisibility(titleBarVisible || autoInflateTitleBar ? View.VISIBLE : View.GONE);
            if (!optionEnabled && titleBar.buttonRR != null) {
                titleBar.buttonRR.setVisibility(View.GONE);
            }
        }
        webView = new TitansXWebView(viewContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new ContainerWebViewClient());
        webView.setWebChromeClient(new ContainerChromeClient());
        // Height 0 with weight 1 lets the web view fill the space the title bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (autoSetCookiesAfterViewCreated) {
            CookieUtil.applyCookies(url);
        }
        return root;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // A non-empty saved url, written by onSaveInstanceState, wins over setLoadUrl and the
        // argument, so a recreated host reopens the page it was on.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("url"))) {
            url = savedInstanceState.getString("url");
        }
        // Needs onCreateView first; without a web view, load only records the url.
        load(url);
    }

    public void onStart() {
    }

    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (webView != null) {
            // The view is detached before it is destroyed, then dropped, so a later onCreateView
            // makes a new one.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves the URL the view shows, which may be null when no URL is known; onActivityCreated
        // ignores a null or empty saved url.
        outState.putString("url", handler.getUrl());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Goes back in the page's history, else closes the host activity. */
    public void onBackPressed() {
        // The finish handler is asked only when there is no page history left. If it returns true,
        // the activity stays open, and a context that is not an activity closes nothing.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (context instanceof Activity && (finishHandler == null || !finishHandler.onFinish())) {
            ((Activity) context).finish();
        }
    }

    private void setTitleBarVisible(boolean visible) {
        // The flag is kept so that a title bar made later in onCreateView picks it up.
        titleBarVisible = visible;
        if (titleBar != null) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void load(String newUrl) {
        // A null or empty URL is dropped before the listener sees it, and url keeps its old value.
        if (TextUtils.isEmpty(newUrl)) {
            return;
        }
        if (analyzeParamsListener != null) {
            // The rewritten URL is the one stored, given cookies and loaded; if the listener
            // appends "?from=x", url carries it too.
            newUrl = analyzeParamsListener.appendAnalyzeParams(newUrl);
        }
        url = newUrl;
        if (webView != null) {
            CookieUtil.applyCookies(newUrl);
            webView.loadUrl(newUrl);
        }
    }

    /**
     * Decides each link in turn: the URL loading listener, then the web client listener, then http
     * and https stay in the page, and any other scheme goes to an ACTION_VIEW activity.
     */
    private final class ContainerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String target) {
            if (urlLoadingListener != null && urlLoadingListener.shouldOverrideUrlLoading(target)) {
                return true;
            }
            if (webClientListener != null && webClientListener.shouldOverrideUrlLoading(target)) {
                return true;
            }
            Uri uri = Uri.parse(target);
            if (SchemeUtils.isHttpScheme(uri.getScheme())) {
                return false;
            }
            // Other schemes (the app's own among them) open through the activity that handles them.
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                // When starting the activity throws, for example because no activity takes the
                // URI, false lets the web view try the URL itself.
                return false;
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            // Page events reach the host only through the web client listener; when none is set,
            // they are dropped.
            if (webClientListener != null) {
                webClientListener.onPageStarted(pageUrl, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            if (webClientListener != null) {
                webClientListener.onPageFinished(pageUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webClientListener != null) {
                webClientListener.onReceivedError(errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler sslHandler, SslError error) {
            if (webClientListener != null) {
                webClientListener.onReceivedSslError(sslHandler, error);
            }
            // Each SSL error ends in cancel, after the listener has been told of it.
            sslHandler.cancel();
        }
    }

    private final class ContainerChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progressChangeListener != null) {
                progressChangeListener.onProgressChanged(progress);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, FileChooserParams params) {
            // The listener handles the request only when it returns true; with no listener, or
            // with false, the web view's default applies.
            return chromeClientListener != null && chromeClientListener.onShowFileChooser(valueCallback, params);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return chromeClientListener != null && chromeClientListener.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's title replaces the bar's text; without a title bar, it is dropped.
            if (titleBar != null) {
                titleBar.setTitleText(title);
            }
        }
    }
}
