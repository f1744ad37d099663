/*
 * Concrete web fragment that hosts a SafeWebView from its own layout and adds an error page, a
 * close-button rule and page callbacks on top of the JS bridge parent. Page events from the parent
 * flow through onPageStarted, onPageFinished and onReceivedError, which forward to an optional
 * PageListener and switch between the WebView and the error view. The errorShown flag is the
 * shared state: onReceivedError sets it, onPageFinished only restores the WebView while it is
 * clear, and a tap on the error view reloads and clears it. User data for the bridge comes from
 * the inherited userInfo provider.
 */
package com.meituan.android.paycommon.lib.WebView;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebViewFragment extends WebViewFragmentWithJsBridge implements View.OnClickListener {
    /**
     * Holds this class's own patch hook; the parent's static changeQuickRedirect stays separate,
     * so each class's methods are redirected independently.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;
    /**
     * Receives page start and finish events after this fragment has handled them; a new listener
     * replaces the old one and null turns forwarding off.
     */
    public interface PageListener {
        public void onPageStarted(WebView view, String url, Bitmap favicon);
        public void onPageFinished(WebView view, String url);
    }

    private PageListener pageListener;
    private View errorPageView;
    /**
     * True from the first load error until the user taps the error page to reload; it keeps
     * onPageFinished from hiding the error view after a failed load.
     */
    private boolean errorShown = false;

    @Override
	public final View getContentView() {
		// Returns null before the fragment's view exists, because getWebView looks the WebView up
		// in the current view.
		return getWebView();
	}

    @Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
    	if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect2, false, 21844)) {
    		PatchProxy.accessDispatchVoid(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect2, false, 21844);
    		return;
    	}
		super.onViewCreated(rootView, savedInstanceState);
		// The layout must contain R.id.web_error_page; it starts hidden and doubles as the retry
		// target handled in onClick.
		errorPageView = rootView.findViewById(R.id.web_error_page);
		errorPageView.setOnClickListener(this);
		errorPageView.setVisibility(View.GONE);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect2, false, 21845)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect2, false, 21845);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        WebView webView = getWebView();
        if (webView != null) {
            // Pages are fetched from the network every time instead of from the WebView cache.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

	@Override
	public final int getLayoutId() {
		return R.layout.paycommon__web_layout;
	}

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect2, false, 21846)) {
    		return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect2, false, 21846);
    	}
        // handleUrl decides what to do with every link the page tries to open; returning true
        // stops the WebView from loading it by itself.
        handleUrl(url);
        return true; // 不自动加载
	}

    /**
     * 获取内部的WebView
     */
	private WebView getWebView() {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21847)) {
    		return (WebView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 21847);
    	}
		// getView is null before the view is created or after it is destroyed, so every caller
		// below checks for null.
		if (getView() == null) {
			return null;
		} else {
			// The cast requires the R.id.webview element in the layout to be a SafeWebView; any
			// other type throws ClassCastException.
			return (SafeWebView) getView().findViewById(R.id.webview);
		}
    }

	@Override
	public final ProgressBar getProgressBar() {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21848)) {
    		return (ProgressBar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 21848);
    	}
		if (getView() == null) {
			return null;
		} else {
			return (ProgressBar) getView().findViewById(R.id.web_view_progress);
		}
	}

	@Override
	public String getToken() {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21849)) {
    		return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 21849);
    	}
		// Token, user id and location all come from the userInfo provider the parent obtains from
		// UserInfoProviders.
		return userInfo.getToken();
	}

	@Override
	public String getUid() {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21850)) {
    		return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 21850);
    	}
		return userInfo.getUserId();
	}

	@Override
	public Location getLocation() {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21851)) {
    		return (Location) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 21851);
    	}
		return userInfo.getLocation();
	}

	@Override
	public String getPushToken() {
		// Always null; no push token is supplied to the bridge.
		return null;
	}

	@Override
    public final String encryptParam(String url) {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect2, false, 21852)) {
    		return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect2, false, 21852);
    	}
        // Encoding is delegated to ParamEncoder together with the same user info provider.
        return com.meituan.android.paycommon.lib.ParamEncoder.encode(url, userInfo);
    }

    public final boolean canGoBackWeb() {
    	if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21853)) {
    		return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 21853);
    	}
    	WebView webview = getWebView();
    	// Reports false when the view is gone, so callers can fall back to closing the screen.
    	return webview != null && webview.canGoBack();
    }

    public final void goBackWeb() {
    	if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21854)) {
    		PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false, 21854);
    		return;
    	}
    	WebView webview = getWebView();
    	if (webview != null) {
    		webview.goBack();
    	}
    }
    
    /**
     * Reloads the page and clears errorShown, so the next onPageFinished hides the error view and
     * shows the WebView again; if the reload fails, onReceivedError sets the flag once more.
     */
    private void reloadOnError() {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 21855)) {
			PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect2, false, 21855);
			return;
		}
    	WebView webView = getWebView();
    	if (webView != null) {
    		webView.reload();
    	}
    	this.errorShown = false;
    }

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{view, url, favicon}, this, changeQuickRedirect2, false, 21856)) {
			PatchProxy.accessDispatchVoid(new Object[]{view, url, favicon}, this, changeQuickRedirect2, false, 21856);
			return;
		}
		super.onPageStarted(view, url, favicon);
    	if (pageListener != null) {
    		// The listener receives the inherited webView field rather than the view argument.
    		pageListener.onPageStarted(webView, url, favicon);
    	}
	}

    @Override
    protected final void onPageFinished(WebView view, String url) {
    	if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect2, false, 21857)) {
			PatchProxy.accessDispatchVoid(new Object[]{view, url}, this, changeQuickRedirect2, false, 21857);
			return;
    	}
    	super.onPageFinished(view, url);
    	// After a failed load the error view stays up even though the page reports finished; only
    	// a reload through onClick clears the flag.
    	if (!errorShown) {
    		errorPageView.setVisibility(View.GONE);
    		view.setVisibility(View.VISIBLE);
    	}
        if (closeButton != null) {
            // The close button appears only when the WebView has an earlier page in its history.
            // For example, on the first page it is hidden, and after one link it is shown.
            closeButton.setVisibility(this.webView.canGoBack() ? View.VISIBLE : View.GONE);
        }
    	
    	if (pageListener != null) {
    		pageListener.onPageFinished(this.webView, url);
    	}
    }

	@Override
	protected final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect2, false, 21858)) {
			PatchProxy.accessDispatchVoid(new Object[]{view, errorCode, description, failingUrl}, this, changeQuickRedirect2, false, 21858);
			return;
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
        // The error view is shown only the first time and only while the fragment is visible.
        // errorShown is still set when the fragment is hidden, so the view stays as it is until
        // reloadOnError runs.
        if (!errorShown  && isVisible()) {
            errorPageView.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
        }
		errorShown = true;
	}

	@Override
	public void onClick(View v) {
		if (changeQuickRedirect2 != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect2, false, 21859)) {
			PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect2, false, 21859);
			return;
		}
		// A tap on the error view does nothing unless an error has been recorded.
		if (v == errorPageView && errorShown) {
			reloadOnError();
		}
	}
	
	public final void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}
}
