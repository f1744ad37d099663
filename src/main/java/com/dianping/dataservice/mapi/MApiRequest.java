/*
 * Describes one API call and its client-side options. The factories createGet and createPost feed
 * a chain of constructors that fills in defaults (not cached, no headers, id 0, no archive) before
 * the superclass takes the url, method, body and cache policy. After construction, options such as
 * extraHeaders, the interceptor, attributes and the enabled and fromCache flags are set through
 * accessors. defaultInterceptor ties the request to RequestRewriter, so the request's own
 * interceptor is applied when an outgoing Request is rewritten.
 */
package com.dianping.dataservice.mapi;

import com.dianping.archive.Archive;
import com.dianping.net.http.Header;
import com.dianping.nvnetwork.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class MApiRequest<T> extends BaseMovieDetailFragment<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, Object> attributes;
    public RequestInterceptor defaultInterceptor;
    public boolean enabled;
    public boolean fromCache;
    public List<String> extraHeaders;
    public HostnameVerifier hostnameVerifier;
    /**
     * Null unless setInterceptor is called; it is looked up each time defaultInterceptor runs, not
     * captured at construction.
     */
    public RequestInterceptor interceptor;
    public SSLSocketFactory sslSocketFactory;
    public String tag;
    /** The share of requests whose report is sampled, in percent: all unless set. */
    public int samplingRate = 100;
    /** The key the network layer caches the answer under; none unless set. */
    public String cacheKey;

    public interface RequestInterceptor {
        Request intercept(Request request);
    }

    /**
     * Static accessor so the anonymous defaultInterceptor can read the current interceptor of its
     * enclosing request.
     */
    public static RequestInterceptor interceptorOf(MApiRequest request) {
        return request.interceptor;
    }

    public static MApiRequestBase createGet(String url, CachePolicy cachePolicy) {
        Object[] objArr = new Object[]{url, cachePolicy};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12391729)) {
            return (MApiRequestBase) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12391729);
        }
        // Goes through the six-argument constructor, so the request is not cached and has no body,
        // no headers, no archive and id 0.
        return new MApiRequest<>(url, "GET", null, cachePolicy, false, null);
    }

    public static MApiRequestBase createPost(String url, String... params) {
        Object[] objArr = new Object[]{url, params};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16479836)) {
            return (MApiRequestBase) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16479836);
        }
        // The varargs become a FormBody of name, value pairs, and caching is disabled for every
        // request built here.
        return new MApiRequest<>(url, "POST", new FormBody(params), CachePolicy.DISABLED, false, null);
    }

    public MApiRequest(String url, String method, InputStream body, CachePolicy cachePolicy, boolean isCached, List<Header> headers, long id) {
        // Adds a null archive and delegates; the PatchProxy check below runs only after the rest
        // of the chain has finished.
        this(url, method, body, cachePolicy, isCached, headers, id, null);
        Object[] objArr = new Object[]{url, method, body, cachePolicy, isCached ? (byte) 1 : (byte) 0, headers, new Long(id)};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4444479)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4444479);
        }
    }

    private MApiRequest(String url, String method, InputStream body, CachePolicy cachePolicy, boolean isCached, List<Header> headers, long id, Archive<T> archive) {
        // The archive argument is not forwarded: null is passed on, along with flag 0.
        this(url, method, body, cachePolicy, isCached, 0, headers, id, null);
        Object[] objArr = new Object[]{url, method, body, cachePolicy, isCached ? (byte) 1 : (byte) 0, headers, new Long(id), null};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8341853)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8341853);
        }
    }

    private MApiRequest(String url, String method, InputStream body, CachePolicy cachePolicy, boolean isCached, int flag, List<Header> headers, long id, Archive<T> archive) {
        // The flag parameter is not used; the superclass always receives 0.
        super(url, method, body, cachePolicy, isCached, 0, headers, id, archive);
        Object[] objArr = new Object[]{url, method, body, cachePolicy, isCached ? (byte) 1 : (byte) 0, 0, headers, new Long(id), archive};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6759543)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6759543);
            return;
        }
        // These assignments run after the superclass constructor and the field initialisers, so
        // samplingRate is already 100 here.
        this.fromCache = false;
        this.enabled = true;
        this.tag = null;
        this.interceptor = null;
        this.extraHeaders = new ArrayList<>();
        // Rewrites outgoing requests with the interceptor set on this request
        this.defaultInterceptor = new RequestInterceptor() {
            @Override
            public final Request intercept(Request request) {
                return RequestRewriter.getInstance().rewrite(request, MApiRequest.interceptorOf(MApiRequest.this));
            }
        };
    }

    private MApiRequest(String url, String method, InputStream body, CachePolicy cachePolicy, boolean isCached, List<Header> headers) {
        // Its isCached and headers arguments are not passed on: false and null are used instead,
        // and id is fixed at 0.
        this(url, method, body, cachePolicy, false, null, 0L);
        Object[] objArr = new Object[]{url, method, body, cachePolicy, (byte) 0, null};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13094069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13094069);
        }
    }

    public final boolean isFromCache() {
        return this.fromCache;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getSamplingRate() {
        return this.samplingRate;
    }

    public final String getCacheKey() {
        return this.cacheKey;
    }

    public final HostnameVerifier getHostnameVerifier() {
        return this.hostnameVerifier;
    }

    public final SSLSocketFactory getSslSocketFactory() {
        return this.sslSocketFactory;
    }

    public final void setInterceptor(RequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Created once per request, so repeated calls return the same interceptor object.
     */
    public final RequestInterceptor getDefaultInterceptor() {
        return this.defaultInterceptor;
    }

    /**
     * Null is ignored; otherwise every entry is appended in order, duplicates included, to the
     * list behind getExtraHeaders.
     */
    public final void addHeaders(List<String> headers) {
        Object[] objArr = new Object[]{headers};
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2190847)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2190847);
        } else if (headers != null) {
            this.extraHeaders.addAll(headers);
        }
    }

    public final List<String> getExtraHeaders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MApiRequest.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4530323)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4530323);
        }
        // A read-only view, not a copy: later addHeaders calls show through it, and writes through
        // it throw UnsupportedOperationException.
        return Collections.unmodifiableList(this.extraHeaders);
    }

    /**
     * Stores the caller's map itself, so later changes to that map are seen by getAttributes; null
     * is accepted.
     */
    public final void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public final Map<String, Object> getAttributes() {
        return this.attributes;
    }
}
