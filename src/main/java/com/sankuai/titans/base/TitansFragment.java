/*
 * Shows one web page inside a fragment. onCreate picks the container adapter, first by the key in
 * the arguments and then from a hosting activity that provides one. onCreateView builds the view
 * tree around a new WebView and starts loading the URL that pageUrl reads. The public methods and
 * inner classes share the webView field and do nothing once it is null. PageClient toggles the
 * error layout on load events and passes them on to the onPageStart and onPageFinish hooks.
 */
package com.sankuai.titans.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.titans.protocol.services.IContainerAdapter;
import com.sankuai.titans.protocol.services.IContainerProvider;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;
import com.sankuai.titans.protocol.webcompat.jshost.AbsJsHost;
import com.sankuai.titans.protocol.webcompat.jshost.IBridgeManager;

/**
 * A web page in a fragment: the container adapter named in the arguments (or given by the hosting
 * activity) sets its title bar and error layout, and the page of the adapter's URL parameter loads
 * into a web view.
 */
public class TitansFragment extends Fragment {
    private AbsJsHost jsHost;
    private IContainerAdapter containerAdapter;
    private WebView webView;
    private View errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A missing key, or one no longer kept by the proxy, gives null, which lets the
            // activity fallback below apply.
            containerAdapter = ContainerAdapterManagerProxy.get(args.getString("__extra_container_adapter_key__"));
        }
        if (containerAdapter == null && getActivity() instanceof IContainerProvider) {
            containerAdapter = ((IContainerProvider) getActivity()).getIContainerAdapter();
        }
        jsHost = new PageJsHost();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no adapter a bar is wanted but none can be had, so none is shown; with an adapter,
        // both showTitleBar and a non-null view are needed.
        boolean showTitleBar = containerAdapter == null || containerAdapter.showTitleBar();
        ITitleBar titleBar = containerAdapter == null ? null : containerAdapter.getTitleBar(context);
        if (showTitleBar && titleBar != null && titleBar.get() != null) {
            titleBar.get().setId(R.id.web_default_title_bar_id);
            column.addView(titleBar.get(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FrameLayout content = new FrameLayout(context);
        // A height of 0 with weight 1 makes the content area fill whatever height the title bar
        // leaves in the column.
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout webViewContainer = new FrameLayout(context);
        webViewContainer.setId(R.id.titans_webview_container);
        content.addView(webViewContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onCreateView can run again for the same fragment instance, so a WebView left from an
        // earlier view is destroyed before it is replaced.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        webViewContainer.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // An id of 0 means no error layout is inflated. Children added later to a FrameLayout draw
        // above earlier ones, so the error layout covers the web view and the loading container
        // covers both.
        int errorLayoutId = containerAdapter == null ? 0 : containerAdapter.getNetworkErrorLayoutId();
        if (errorLayoutId != 0) {
            errorLayout = inflater.inflate(errorLayoutId, content, false);
            errorLayout.setId(R.id.titans_error_layout);
            errorLayout.setVisibility(View.GONE);
            content.addView(errorLayout);
        }
        FrameLayout loading = new FrameLayout(context);
        loading.setId(R.id.titans_loading_view_container);
        loading.setVisibility(View.GONE);
        content.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This container goes on the root rather than the content area, so once shown it covers
        // the title bar as well.
        FrameLayout loadingFullscreen = new FrameLayout(context);
        loadingFullscreen.setId(R.id.titans_loading_view_container_fullscreen);
        loadingFullscreen.setVisibility(View.GONE);
        root.addView(loadingFullscreen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = pageUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        return root;
    }

    /**
     * Without arguments the URL is the url query parameter of the activity's intent data, null
     * when there is no activity or no data. With arguments the key is the adapter's
     * h5UrlParameterName, or url when there is no adapter.
     */
    private String pageUrl() {
        Bundle args = getArguments();
        if (args == null) {
            Activity activity = getActivity();
            return activity != null && activity.getIntent().getData() != null
                    ? activity.getIntent().getData().getQueryParameter("url") : null;
        }
        return args.getString(containerAdapter == null ? "url" : containerAdapter.h5UrlParameterName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * The js host is unsubscribed first. The WebView is then destroyed and cleared, so later calls
     * to loadUrl, webViewLoadJs and onBackPressed return without acting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (jsHost != null) {
            jsHost.onDestroy();
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /** True when the page went back in its history. */
    public boolean onBackPressed() {
        // False leaves the back press to the caller, for example to close the page when it has no
        // history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Strips a leading javascript: scheme because evaluateJavascript takes bare script, so
     * javascript:foo() runs as foo(). The callback may be null and receives the script's result.
     */
    public void webViewLoadJs(String js, ValueCallback<String> callback) {
        if (webView == null) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        webView.evaluateJavascript(script, callback);
    }

    /**
     * Empty hooks for subclasses, called from PageClient as each page starts and finishes.
     */
    public void onPageStart(String url) {
    }

    public void onPageFinish(String url) {
    }

    private final class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load hides any error layout that an earlier failed load showed.
            if (errorLayout != null) {
                errorLayout.setVisibility(View.GONE);
            }
            onPageStart(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onPageFinish(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error layout stays visible until the next page start.
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /** The page's side of the bridge; it subscribes to published messages while the page lives. */
    private final class PageJsHost extends AbsJsHost {
        /**
         * The subscription made here lasts until onDestroy below, which is the only place it is
         * undone.
         */
        PageJsHost() {
            JsHandlerFactory.subscribe(this);
        }

        @Override
        public Activity getActivity() {
            return TitansFragment.this.getActivity();
        }

        @Override
        public Context getContext() {
            return TitansFragment.this.getContext();
        }

        @Override
        public void loadJs(String js) {
            webViewLoadJs(js, null);
        }

        @Override
        public String getUrl() {
            return webView == null ? null : webView.getUrl();
        }

        @Override
        public IBridgeManager getBridgeManager() {
            return null;
        }

        @Override
        public void onDestroy() {
            JsHandlerFactory.unsubscribe(this);
        }
    }
}
