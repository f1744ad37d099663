/*
 * Base for the app-specific source of identity and settings used by the API layer. Subclasses must
 * supply newToken and token. The other hooks return fixed defaults (0, 1, null, false, an empty
 * string or a style resource) until overridden, apart from dpid() and additionalHeaders, which
 * delegate: the first to dpid(false), the second to the shared HeaderRegistry.
 */
package com.dianping.dataservice.mapi;

import android.content.SharedPreferences;

import com.dianping.config.ConfigService;
import com.dianping.net.http.Header;
import com.dianping.nvnetwork.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public abstract class MApiServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String newToken();

    public abstract String token();

    public int appid() {
        return 0;
    }

    public String unionid() {
        return null;
    }

    public String userId() {
        return null;
    }

    @Deprecated
    public ConfigService configService() {
        return null;
    }

    public SharedPreferences debugSharedPreferences() {
        return null;
    }

    public String uuid() {
        return null;
    }

    public String dpid(boolean forceUpdate) {
        return null;
    }

    /**
     * Overriding dpid(boolean) also changes this method, since it always asks without forcing an
     * update.
     */
    public String dpid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MApiServiceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7384885)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7384885);
        }
        return dpid(false);
    }

    public int yodaStyleId() {
        return R.style.BaseMapiYodaStyle;
    }

    @Deprecated
    public int monitorServiceAppId() {
        return 1;
    }

    @Deprecated
    public String monitorServiceUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MApiServiceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2124127)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2124127);
        }
        return "";
    }

    @Deprecated
    public boolean wnsEnabled() {
        return false;
    }

    /**
     * Unlike additionalHeaders, this takes no request, so any headers it returns cannot depend on
     * the call.
     */
    public List<Header> defaultHeaders() {
        return null;
    }

    /**
     * Returns null while no HeaderProvider is set on the registry; override it to supply headers
     * without going through the registry.
     */
    public List<Header> additionalHeaders(Request request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = MApiServiceProvider.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7107530)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7107530);
        }
        return HeaderRegistry.getInstance().getHeaders(request);
    }
}
