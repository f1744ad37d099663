/*
 * Holds per-request data (timestamps, an error, timing stats, the request and its URL, tag lists
 * and a lazily created attribute map) and binds one instance to the current thread through a
 * ThreadLocal. create makes a context and installs it for the calling thread, current reads it
 * back on that same thread, and clear removes it. A thread that never called create, or has called
 * clear since, gets null from current. Because the fields are volatile, a context handed to
 * another thread shows the latest writes.
 */
package com.sankuai.meituan.retrofit2.ext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetRequest;

import com.sankuai.meituan.retrofit2.RetrofitEnv;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestContext {

    public volatile long startTime;
    public volatile long endTime;
    /**
     * Stored only as given; nothing here derives it from startTime and endTime.
     */
    public volatile long elapsedTime;

    public volatile Throwable error;
    public volatile TimingStats metrics;
    public volatile NetRequest request;
    public volatile String url;
    /**
     * Both lists start null and are never replaced with an empty default.
     */
    public volatile List<String> tags = null;
    public volatile List<String> extraTags = null;
    public volatile Map<String, Object> attributes;

    /**
     * One slot per thread; create overwrites any earlier context on the same thread without
     * further cleanup.
     */
    public static final ThreadLocal<RequestContext> CURRENT = new ThreadLocal<>();
    static public ChangeQuickRedirect changeQuickRedirect;

    public RequestContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14011232)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14011232);
        }
    }

    /**
     * 创建RequestContext
     *
     * @return RequestContext
     */
    public static RequestContext create() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3689744)) {
            return (RequestContext) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3689744);
        }
        RequestContext context = new RequestContext();
        CURRENT.set(context);
        return context;
    }

    /**
     * 获取当前线程的RequestContext
     */
    public static RequestContext current() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8843415)) {
            return (RequestContext) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8843415);
        }
        return CURRENT.get();
    }

    /**
     * 清理当前线程的RequestContext
     */
    public static void clear() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10190623)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10190623);
            return;
        }
        // Pooled threads keep ThreadLocal values from one task to the next, so without this call
        // current could return a finished request's context to the next task.
        CURRENT.remove();
    }

    public final long getElapsedTime() {
        return this.elapsedTime;
    }

    public final void setElapsedTime(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 15567640)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 15567640);
            return;
        }
        this.elapsedTime = j;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 13878518)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 13878518);
            return;
        }
        this.startTime = j;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 10521056)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 10521056);
            return;
        }
        this.endTime = j;
    }

    public final Throwable getError() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15143630)) {
            // Returns the stored error only while RetrofitEnv.isMockEnabled() is true; with
            // mocking off it returns null even if the public error field was assigned directly.
            return RetrofitEnv.isMockEnabled() ? this.error : null;
        }
        return (Throwable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15143630);
    }

    public final void setError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 14892082)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 14892082);
        } else if (RetrofitEnv.isMockEnabled()) {
            this.error = th;
        }
    }

    public final TimingStats getMetrics() {
        return this.metrics;
    }

    public final void setMetrics(TimingStats timingStats) {
        this.metrics = timingStats;
    }

    public final NetRequest getRequest() {
        return this.request;
    }

    public final void setRequest(NetRequest netRequest) {
        this.request = netRequest;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String str) {
        this.url = str;
    }

    public final List<String> getTags() {
        return this.tags;
    }

    public final void setTags(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 4190045)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 4190045);
            return;
        }
        this.tags = list;
        // The list is also handed to the request's setBackupUrls, but only if setRequest ran
        // first; a request set afterwards does not receive a list set earlier.
        if (this.request != null) {
            this.request.setBackupUrls(list);
        }
    }

    public final Map<String, Object> getAttributes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13020681)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13020681);
        }
        // Double-checked creation: the volatile field plus the lock on this ensure that two
        // threads calling at once get the same map. ConcurrentHashMap rejects null keys and
        // values, so put(k, null) throws NullPointerException.
        if (this.attributes == null) {
            synchronized (this) {
                if (this.attributes == null) {
                    this.attributes = new ConcurrentHashMap();
                }
            }
        }
        return this.attributes;
    }
}
