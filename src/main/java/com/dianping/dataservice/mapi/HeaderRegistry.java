/*
 * Central switch point for extra request headers: getInstance returns one registry created lazily
 * by the nested Holder class, and getHeaders forwards to whatever HeaderProvider sits in the
 * public provider field. MApiServiceProvider.additionalHeaders reads headers through it.
 */
package com.dianping.dataservice.mapi;

import com.dianping.net.http.Header;
import com.dianping.nvnetwork.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class HeaderRegistry implements HeaderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until some caller assigns it; because it is public, it can be replaced at any time, and
     * the next getHeaders call uses the new value.
     */
    public HeaderProvider provider;

    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when Holder is first touched, which the JVM does once, thread-safely, on the
         * first getInstance call.
         */
        public static final HeaderRegistry instance = new HeaderRegistry();

        public static HeaderRegistry getInstance() {
            return instance;
        }
    }

    public static HeaderRegistry getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HeaderRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12618994)) {
            return (HeaderRegistry) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12618994);
        }
        return Holder.getInstance();
    }

    private HeaderRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HeaderRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12208179)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12208179);
            return;
        }
        this.provider = null;
    }

    @Override
    public final List<Header> getHeaders(Request request) {
        Object[] objArr = new Object[]{request};
        ChangeQuickRedirect changeQuickRedirect = HeaderRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1999331)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1999331);
        }
        HeaderProvider provider = this.provider;
        // With no provider, null is returned rather than an empty list, so callers must handle
        // null.
        if (provider == null) {
            return null;
        } else {
            return provider.getHeaders(request);
        }
    }
}
