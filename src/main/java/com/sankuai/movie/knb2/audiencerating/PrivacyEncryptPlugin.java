/*
 * Registers a Titans plugin whose only work is passing web URLs through
 * PrivacyInterceptor.stripPrivacyParams before they load. The plugin hands Titans the single
 * PrivacyUrlLifeCycle instance created in its constructor. That lifecycle rewrites the URL both on
 * initial loads and on navigations started from inside the page, then returns false so the load
 * goes on. The container lifecycle, debug view and ready hook are left empty.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.PrivacyInterceptor;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

@TitansPlugin(events = {}, name = "PrivacyEncryptInterceptorPlugin", version = "9.84.0")
public final class PrivacyEncryptPlugin implements ITitansPlugin {
    // Created once per plugin and returned from every getWebPageLifeCycle call; it holds no state
    // of its own.
    public PrivacyUrlLifeCycle lifeCycle;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PrivacyEncryptPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 169609)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 169609);
        } else {
            this.lifeCycle = new PrivacyUrlLifeCycle();
        }
    }

    @Override
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return this.lifeCycle;
    }

    @Override
    public final IContainerLifeCycle getContainerLifeCycle() {
        // No container-level hooks are needed, so null is returned here and from getDebugItem.
        return null;
    }

    @Override
    public final View getDebugItem(Activity activity) {
        return null;
    }

    @Override
    public final void onTitansReady(ITitansContext iTitansContext) {
    }

    // Rewrites the URL in place on the load parameters and never claims an event.
    public static final class PrivacyUrlLifeCycle extends WebPageLifeCycleAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Delegates to PrivacyInterceptor.stripPrivacyParams; whatever string it returns becomes
         * the URL the WebView loads.
         */
        private String encryptUrl(String url) {
            Object[] objArr = {url};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 5549585)) {
                return (String) PatchProxy.accessDispatch(objArr, this, redirect, 5549585);
            }
            return PrivacyInterceptor.stripPrivacyParams(url);
        }

        @Override
        public final boolean onWebUrlLoad(ITitansWebPageContext iTitansWebPageContext, WebUrlLoadParam webUrlLoadParam) {
            Object[] objArr = {iTitansWebPageContext, webUrlLoadParam};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 16218284)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 16218284)).booleanValue();
            }
            // The parameter is updated in place rather than the load being cancelled, and false is
            // returned so this plugin does not claim the event as handled.
            webUrlLoadParam.setUrl(encryptUrl(webUrlLoadParam.getUrl()));
            return false;
        }

        @Override
        public final boolean onWebOverrideUrlLoading(ITitansWebPageContext iTitansWebPageContext, WebOverrideUrlLoadingParam webOverrideUrlLoadingParam) {
            Object[] objArr = {iTitansWebPageContext, webOverrideUrlLoadingParam};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 14770465)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, 14770465)).booleanValue();
            }
            // Applies the same rewrite to navigations the page triggers, so a link followed from
            // inside the page is cleaned as well as the first URL.
            webOverrideUrlLoadingParam.setUrl(encryptUrl(webOverrideUrlLoadingParam.getUrl()));
            return false;
        }
    }
}
