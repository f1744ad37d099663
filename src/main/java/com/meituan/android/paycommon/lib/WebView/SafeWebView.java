/*
 * WebView subclass that applies restrictive settings as soon as it is built: each constructor ends
 * in initSettings, which turns off file access and password saving and, on API 11 to 16, removes
 * the searchBoxJavaBridge_ interface. addJavascriptInterface is overridden so that registrations
 * are dropped without error below API 17. Every method first checks the static changeQuickRedirect
 * hook, and when PatchProxy reports support for that method's id it hands the call to PatchProxy
 * and returns without running its own body.
 */
package com.meituan.android.paycommon.lib.WebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SafeWebView extends WebView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SafeWebView(Context context) {
        super(context);
        initSettings();
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSettings();
    }

    @SuppressLint("NewApi")
	public SafeWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        initSettings();
    }

    private void initSettings() {
    	// With no hook installed, changeQuickRedirect is null and the normal body below runs.
    	if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21908)) {
    		PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 21908);
    		return;
    	}
        // The removal step comes first, so the interface is gone before any page can load.
        removeSearchBoxBridge();
        getSettings().setAllowFileAccess(false);
        getSettings().setSavePassword(false);
    }

    @SuppressLint("NewApi")
	private void removeSearchBoxBridge() {
    	if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21909)) {
    		PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 21909);
    		return;
    	}
        // The range is HONEYCOMB (11) up to but not including JELLY_BEAN_MR1 (17); at 10 or below,
        // and at 17 or above, nothing is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    /**
     * JavaScript interfaces are only registered on API 17 and above.
     */
    @SuppressLint("JavascriptInterface")
	@Override
    public void addJavascriptInterface(Object object, String name) {
    	if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{object, name}, this, changeQuickRedirect, false, 21910)) {
    		PatchProxy.accessDispatchVoid(new Object[]{object, name}, this, changeQuickRedirect, false, 21910);
    		return;
    	}
        // When the call is skipped the caller gets no signal, so page scripts on older devices
        // simply find no object under that name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            super.addJavascriptInterface(object, name);
        }
    }
}
