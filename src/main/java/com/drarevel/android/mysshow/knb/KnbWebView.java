/*
 * A FrameLayout that builds its own KNBWebCompat for one URL as soon as it is constructed, then
 * adds the compat's view as its child. The constructor follows the order KnbWebFragment also uses:
 * onCreate with a bundle holding the URL, then onCreateView, then onActivityCreated, the last only
 * for a non-empty URL. Options from TitansXWebView.Args are applied around onCreate. The other
 * methods pass listeners, clients and scroll settings through to the compat or to its underlying
 * web view. KnbWebFragment takes the compat from an existing instance through getmKnbWebCompat and
 * drives its later lifecycle.
 */
package com.drarevel.android.mysshow.knb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dianping.titans.ui.TitansUIManager;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.TitansXWebView;
import com.sankuai.meituan.android.knb.listener.AbsOnWebChromeClientListener;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnFilterTouchListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

public final class KnbWebView extends FrameLayout {

    /**
     * Source of the slow-draw, cookie and title-bar options; because it is created fresh in
     * initWebView, the defaults of TitansXWebView.Args decide them.
     */
    public TitansXWebView.Args args;
    public KNBWebCompat webCompat;
    public TitansUIManager uiManager;

    public KnbWebView(Context context, String initUrl, TitansUIManager uiManager) {
        super(context);
        this.uiManager = uiManager;
        // No attribute set is available from this constructor, so null is passed.
        initWebView(context, null, initUrl);
    }

    private void initWebView(Context context, AttributeSet attrs, String initUrl) {
        // Always true here, since the constructor is the only caller.
        if (null == this.args) {
            this.args = new TitansXWebView.Args();
        }

        // The compat's onCreate reads the address from the "url" key of this bundle.
        Bundle bundle = new Bundle();
        bundle.putString("url", initUrl);

        this.webCompat = KNBWebCompactFactory.getKNBCompact(3);
        // Slow drawing is set before onCreate, and the cookie and title-bar options after it; this
        // order is kept as written.
        this.webCompat.setEnableSlowDraw(this.args.enableSlowDraw);
        this.webCompat.onCreate(context, bundle);
        this.webCompat.setAutoSetCookiesAfterViewCreated(this.args.autoSetCookiesAfterViewCreated);
        this.webCompat.setAutoInflateTitleBar(this.args.autoInflateTitleBar);
        if (uiManager != null && webCompat.getWebSettings() != null) {
            uiManager.setDefaultTitleBar(new NativeShareTitleBar(context));
            webCompat.getWebSettings().setUIManager(uiManager);
        }

        // The view is inflated with this layout as its container and becomes its child.
        View view = this.webCompat.onCreateView(LayoutInflater.from(context), this);
        this.addView(view);
        // The load URL is set even when empty, but onActivityCreated runs only for a non-empty
        // URL, with null since there is no saved state.
        this.webCompat.getWebSettings().setLoadUrl(initUrl);
        if (!TextUtils.isEmpty(initUrl)) {
            webCompat.onActivityCreated(null);
        }
        this.webCompat.getWebSettings().visibleTitleBar(); // 显示TitleBar
    }

    /**
     * Asks the web handler for the address, because initUrl itself is not stored.
     */
    public final String getUrl() {
        return this.webCompat.getWebHandler().getUrl();
    }

    /**
     * Only tells the compat to destroy; the child view stays attached to this layout.
     */
    public final void destroyWebView() {
        this.webCompat.onDestroy();
    }

    public final void setOnWebViewClientListener(OnWebClientListener onWebClientListener) {
        this.webCompat.setOnWebViewClientListener(onWebClientListener);
    }

    public final void setOnWebChromeClientListener(AbsOnWebChromeClientListener absOnWebChromeClientListener) {
        this.webCompat.setOnWebChromeClientListener(absOnWebChromeClientListener);
    }

    /**
     * This setter and the others that check the web view do nothing when it is absent; getSettings
     * and getScale skip the check, so they need the web view to exist.
     */
    public final void setWebViewClient(WebViewClient webViewClient) {
        if (this.webCompat.getWebView() != null) {
            this.webCompat.getWebView().setWebViewClient(webViewClient);
        }
    }

    public final void setDownloadListener(DownloadListener downloadListener) {
        if (this.webCompat.getWebView() != null) {
            this.webCompat.getWebView().setDownloadListener(downloadListener);
        }
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        if (this.webCompat.getWebView() != null) {
            this.webCompat.getWebView().setWebChromeClient(webChromeClient);
        }
    }

    public final WebSettings getSettings() {
        return this.webCompat.getWebView().getSettings();
    }

    public final void setOnAppendAnalyzeListener(OnAnalyzeParamsListener onAnalyzeParamsListener) {
        this.webCompat.setOnAnalyzeParamsListener(onAnalyzeParamsListener);
    }

    public final float getScale() {
        return this.webCompat.getWebView().getScale();
    }

    public final void setOnFilterTouchListener(OnFilterTouchListener onFilterTouchListener) {
        this.webCompat.setOnFilterTouchListener(onFilterTouchListener);
    }

    public final void setHorizontalScrollBarEnable(boolean z) {
        if (this.webCompat.getWebView() != null) {
            this.webCompat.getWebView().setHorizontalScrollBarEnabled(z);
        }
    }

    public final void setVerticalScrollBarEnable(boolean z) {
        if (this.webCompat.getWebView() != null) {
            this.webCompat.getWebView().setVerticalScrollBarEnabled(z);
        }
    }

    /**
     * Returns the same compat instance that KnbWebFragment forwards lifecycle calls to when it
     * reuses this view.
     */
    public final KNBWebCompat getmKnbWebCompat() {
        return this.webCompat;
    }
}
