/*
 * Supplies the Titans web container with this app's pieces: the shared cookie service and app
 * info, a new MovieWebView and MovieTitleBar for each request, one ErrorReportPlugin, no business
 * plugins, a UUID from KnbConfig and a debug proxy URL from Titans storage. The adapter is itself
 * a lazily created singleton. Every method except onCookieChange first asks PatchProxy whether a
 * replacement is registered for it. If so, it returns that result in place of its own body.
 */
package com.sankuai.movie.knb2.activity;

import android.content.Context;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.knb2.audiencerating.ErrorReportPlugin;
import com.sankuai.movie.knb2.container.MovieWebView;
import com.sankuai.titans.DefaultAppAdapter;
import com.sankuai.titans.StorageManager;
import com.sankuai.titans.protocol.adaptor.CookieChangeListener;
import com.sankuai.titans.protocol.adaptor.IAppTitansInfo;
import com.sankuai.titans.protocol.adaptor.IAppTitansPlugin;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.services.ICookieService;
import com.sankuai.titans.protocol.webcompat.IWebView;
import com.sankuai.titans.protocol.webcompat.elements.ITitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MovieAppAdapter extends DefaultAppAdapter {
    /**
     * Passed to every PatchProxy check in this class. Each method runs its own body only when
     * PatchProxy reports no support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so a thread that reads a non-null instance also sees it fully constructed. The
     * double-checked locking in getInstance depends on this.
     */
    public static volatile MovieAppAdapter instance;

    @Override
    public void onCookieChange(CookieChangeListener cookieChangeListener) {
    }

    /**
     * The first unsynchronized test keeps later calls lock-free. The second test, inside the lock,
     * stops two threads that both saw null from each creating an adapter. Only the first caller's
     * context is ever used; contexts passed on later calls are ignored.
     */
    public static MovieAppAdapter getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13576684)) {
            return (MovieAppAdapter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13576684);
        }
        if (instance == null) {
            synchronized (MovieAppAdapter.class) {
                if (instance == null) {
                    instance = new MovieAppAdapter(context);
                }
            }
        }
        return instance;
    }

    private MovieAppAdapter(Context context) {
        // The base class gets the application context rather than the caller's. The long-lived
        // singleton therefore does not hold on to an Activity after it is destroyed.
        super(context.getApplicationContext());
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1189303)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1189303);
        }
    }

    @Override
    public List<ITitansPlugin> getAppPlugins(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 609389)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 609389);
        }
        // A new list is built on each call, holding exactly one plugin. A caller may change it
        // without affecting later calls.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ErrorReportPlugin());
        return arrayList;
    }

    @Override
    public IAppTitansPlugin getAppTitansPlugin() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 3022682)) {
            return (IAppTitansPlugin) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 3022682);
        }
        return super.getAppTitansPlugin();
    }

    @Override
    public Map<String, ITitansPlugin> getBusinessPlugins(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14714682)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14714682);
        }
        // Collections.emptyMap() is immutable, so a caller that tries to add a plugin to it gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }

    @Override
    public ICookieService getAppCookieService(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Delegates to the MovieCookieService singleton. Every call returns the same instance,
        // built from whichever context first reached MovieCookieService.getInstance.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11607367) ? (ICookieService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11607367) : MovieCookieService.getInstance(context);
    }

    @Override
    public String getDebugProxyUrl() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 454852)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 454852);
        }
        // The proxy address is kept under the "set_proxy" key of Titans storage. A null result
        // becomes "", so callers get an empty string, never null, when no proxy is set.
        String value = StorageManager.getInstance(MovieApplication.getAppContext()).getValue("set_proxy");
        return value == null ? "" : value;
    }

    @Override
    public String UUID() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 10239640)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 10239640);
        }
        // Reads the same KnbConfig UUID that MovieCookieService.getUUID returns, so the container
        // and the cookies carry one identifier.
        return KnbConfig.getInstance().getUuid();
    }

    @Override
    public IWebView<WebView> getIWebView(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A new MovieWebView is created on each call, so no two pages share a view.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8555735) ? (IWebView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8555735) : new MovieWebView(context);
    }

    @Override
    public ITitleBar getTitleBar(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike the shared services above, the title bar is built anew on each call, with the
        // caller's own context.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14832595) ? (ITitleBar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14832595) : new MovieTitleBar(context);
    }

    @Override
    public IAppTitansInfo getAppInfo() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 3011268)) {
            return (IAppTitansInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 3011268);
        }
        // Returns the shared MovieAppInfo, the same object on every call.
        return MovieAppInfo.getInstance();
    }
}
