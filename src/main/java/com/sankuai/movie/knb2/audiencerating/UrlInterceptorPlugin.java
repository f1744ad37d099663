/*
 * Routes every WebView URL through a fixed pipeline before Titans loads it.
 * UrlInterceptorLifeCycle first passes the URL through two rewriters in order, each one taking the
 * previous one's output, and writes the result back into the load parameters. On in-page
 * navigations it then offers the rewritten URL to seven handlers in a fixed order. The first
 * handler that returns true claims the navigation and stops the chain. The outer plugin only
 * supplies that one lifecycle instance and leaves its other hooks empty.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.knb2.intercept.CouponSuccessHandler;
import com.sankuai.movie.knb2.intercept.DrarevelSchemeHandler;
import com.sankuai.movie.knb2.intercept.ExternalSchemeHandler;
import com.sankuai.movie.knb2.intercept.IqiyiApkInterceptor;
import com.sankuai.movie.knb2.intercept.JdPayRedirectHandler;
import com.sankuai.movie.knb2.intercept.RiskRebindHandler;
import com.sankuai.movie.knb2.intercept.UrlOverrideHandler;
import com.sankuai.movie.knb2.intercept.WeixinPayRedirectHandler;
import com.sankuai.movie.knb2.webpage.url.CommonParamsUrlWrapper;
import com.sankuai.movie.knb2.webpage.url.TitansUrlWrapper;
import com.sankuai.movie.knb2.webpage.url.UrlWrapper;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

import java.util.Arrays;
import java.util.List;

@TitansPlugin(events = {}, name = "MovieUrlInterceptorPlugin", version = "9.84.0")
public final class UrlInterceptorPlugin implements ITitansPlugin {

    // Built once in the constructor and shared, with its rewriter and handler lists, by every page
    // this plugin instance serves.
    public UrlInterceptorLifeCycle lifeCycle;

    public static ChangeQuickRedirect changeQuickRedirect;

    public UrlInterceptorPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 3789356)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 3789356);
        } else {
            this.lifeCycle = new UrlInterceptorLifeCycle();
        }
    }

    @Override
    public final IWebPageLifeCycle getWebPageLifeCycle() {
        return this.lifeCycle;
    }

    @Override
    public final IContainerLifeCycle getContainerLifeCycle() {
        return null;
    }

    @Override
    public final View getDebugItem(Activity activity) {
        return null;
    }

    @Override
    public final void onTitansReady(ITitansContext iTitansContext) {
    }

    /**
     * 先依次改写url，跳转时再交给各个拦截器处理
     */
    public static final class UrlInterceptorLifeCycle extends WebPageLifeCycleAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Fixed-size lists from Arrays.asList whose order is the order of execution, so moving an
         * entry changes which rewriter or handler sees the URL first.
         */
        public List<UrlWrapper> urlRewriters;
        public List<UrlOverrideHandler> interceptors;

        public UrlInterceptorLifeCycle() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = UrlInterceptorLifeCycle.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13091584)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13091584);
            } else {
                // CommonParamsUrlWrapper runs before TitansUrlWrapper, so TitansUrlWrapper
                // receives the URL exactly as CommonParamsUrlWrapper returned it.
                this.urlRewriters = Arrays.asList(new UrlWrapper[]{new CommonParamsUrlWrapper(), new TitansUrlWrapper()});
                // Handler priority: RiskRebindHandler is asked first and JdPayRedirectHandler
                // last, and a handler later in the list only sees URLs that every earlier one
                // declined or threw on.
                this.interceptors = Arrays.asList(new UrlOverrideHandler[]{new RiskRebindHandler(), new CouponSuccessHandler(), new IqiyiApkInterceptor(), new DrarevelSchemeHandler(), new ExternalSchemeHandler(), new WeixinPayRedirectHandler(), new JdPayRedirectHandler()});
            }
        }

        @Override
        public final boolean onWebUrlLoad(ITitansWebPageContext iTitansWebPageContext, WebUrlLoadParam webUrlLoadParam) {
            Object[] objArr = {iTitansWebPageContext, webUrlLoadParam};
            ChangeQuickRedirect changeQuickRedirect = UrlInterceptorLifeCycle.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3788972)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3788972)).booleanValue();
            }
            // Initial loads get only the rewrite, and false is returned so this hook never claims
            // a load.
            webUrlLoadParam.setUrl(rewriteUrl(iTitansWebPageContext, webUrlLoadParam.getUrl()));
            // 加载阶段拦截器不做处理
            for (UrlOverrideHandler interceptor : this.interceptors) {
            }
            return false;
        }

        @Override
        public final boolean onWebOverrideUrlLoading(ITitansWebPageContext iTitansWebPageContext, WebOverrideUrlLoadingParam webOverrideUrlLoadingParam) {
            Object[] objArr = {iTitansWebPageContext, webOverrideUrlLoadingParam};
            ChangeQuickRedirect changeQuickRedirect = UrlInterceptorLifeCycle.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8444703)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8444703)).booleanValue();
            }
            // The rewrite happens before the handler loop, so each handler's handleUrl reads the
            // already rewritten URL from the same parameter object.
            webOverrideUrlLoadingParam.setUrl(rewriteUrl(iTitansWebPageContext, webOverrideUrlLoadingParam.getUrl()));
            for (UrlOverrideHandler interceptor : this.interceptors) {
                try {
                    // The first handler to return true ends the loop and claims the navigation;
                    // for example, if CouponSuccessHandler returns true, IqiyiApkInterceptor and
                    // the handlers after it are never called.
                    if (interceptor.handleUrl(iTitansWebPageContext, webOverrideUrlLoadingParam)) {
                        return true;
                    }
                } catch (Exception e) {
                    // A handler that throws counts as declining: its stack trace is printed and
                    // the next handler is tried.
                    e.printStackTrace();
                }
            }
            // Reached when all seven handlers declined or threw, which leaves the navigation to
            // the WebView.
            return false;
        }

        private String rewriteUrl(ITitansWebPageContext iTitansWebPageContext, String url) {
            Object[] objArr = {iTitansWebPageContext, url};
            ChangeQuickRedirect changeQuickRedirect = UrlInterceptorLifeCycle.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8649228)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8649228);
            }
            // Each rewriter takes the previous result, and one that throws leaves url unchanged;
            // so if TitansUrlWrapper throws, the method returns CommonParamsUrlWrapper's output.
            for (UrlWrapper urlWrapper : this.urlRewriters) {
                try {
                    url = urlWrapper.wrap(iTitansWebPageContext, url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return url;
        }
    }
}
