/*
 * Carries one request's settings. Most are fixed at build, while some routing, timing and state
 * flags can be changed later by the stages that handle the request. The Builder collects the
 * values, and the constructor fills the defaults: an id from a counter, GET, an empty header map
 * and the DISABLED cache type. newBuilder turns a request back into a builder, copying the
 * headers, extras and colour tags so the new request can change without touching this one. The id
 * is kept as well, so a rebuilt request shares its id and the service's running map treats the two
 * as one.
 */
package com.dianping.nvnetwork;

import com.dianping.nvnetwork.cache.CacheType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * One request of the network library: url, method, headers, body and the options that the
 * tunnels and reports read.
 */
public class Request {
    /**
     * Shared by all requests, so generated ids are unique in the process until the int wraps; the
     * first request gets "1".
     */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();

    private final String reqId;
    private final String url;
    private final String method;
    private final HashMap<String, String> headers;
    private final InputStream input;
    private final Object tag;
    private final int timeout;
    private final CacheType defaultCacheType;
    private final int samplingRate;
    private final String catCommand;
    private final boolean disableLogan;
    private final boolean forceHttpTunnel;
    /**
     * From here on the fields can change after build, unlike the final fields above.
     */
    private int priority;
    private boolean isFailOver;
    private boolean isPostFailOver;
    private boolean isOnlyQuic;
    private boolean isOnlyTcp;
    private boolean isRefused;
    /**
     * Only these two of the mutable flags are volatile, so a write on one thread is seen on
     * another; the other setters carry no such visibility guarantee.
     */
    private volatile boolean completed;
    private volatile boolean sync;
    private long waitStartTime;
    private long waitEndTime;
    private List<String> backupUrls;
    /**
     * Each access locks on the map itself, so stages on different threads can read and write it.
     */
    private final HashMap<String, Object> innerExtras = new HashMap<>();
    private List<String> colorTags;
    private final HashMap<String, Object> extras;
    /**
     * Created fresh for each request and handed out directly by its getter; newBuilder does not
     * carry it over.
     */
    private final HashMap<String, Object> perfExtraMap = new HashMap<>();
    private HashMap<String, String> catExtendMap;

    protected Request(Builder builder) {
        // An id given by the caller wins; otherwise the next counter value is used, as text.
        this.reqId = builder.reqId != null ? builder.reqId : String.valueOf(NEXT_ID.incrementAndGet());
        this.url = builder.url;
        this.method = builder.method == null ? "GET" : builder.method;
        // A header map from the caller is used as it is, not copied, so later changes to that map
        // show up in the request.
        this.headers = builder.headers != null ? builder.headers : new HashMap<String, String>();
        this.input = builder.input;
        this.tag = builder.tag;
        this.timeout = builder.timeout;
        // No cache type means DISABLED, which isCacheable treats as never cacheable.
        this.defaultCacheType = builder.defaultCacheType == null ? CacheType.DISABLED : builder.defaultCacheType;
        this.samplingRate = builder.samplingRate;
        this.catCommand = builder.catCommand;
        this.disableLogan = builder.disableLogan;
        this.forceHttpTunnel = builder.forceHttpTunnel;
        this.priority = builder.priority;
        // extras stays null when putExtra was never called, and getExtras then returns null.
        this.extras = builder.extras;
        this.catExtendMap = builder.catExtendMap;
        this.isFailOver = builder.isFailOver;
        this.isPostFailOver = builder.isPostFailOver;
        this.colorTags = builder.colorTags;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reqId = reqId;
        builder.url = url;
        builder.method = method;
        // Headers, extras and colour tags are copied; input, tag and catExtendMap are shared with
        // this request.
        builder.headers = headers == null ? null : new HashMap<>(headers);
        builder.input = input;
        builder.tag = tag;
        builder.timeout = timeout;
        builder.defaultCacheType = defaultCacheType;
        builder.samplingRate = samplingRate;
        builder.catCommand = catCommand;
        builder.disableLogan = disableLogan;
        builder.forceHttpTunnel = forceHttpTunnel;
        // priority and the two fail-over flags are carried over with their current values.
        // isOnlyQuic, isOnlyTcp, isRefused, sync, completed, the wait times, the backup urls and
        // both extra maps start fresh in the new request.
        builder.priority = priority;
        builder.extras = extras == null ? null : new HashMap<>(extras);
        builder.catExtendMap = catExtendMap;
        builder.isFailOver = isFailOver;
        builder.isPostFailOver = isPostFailOver;
        builder.colorTags = colorTags == null ? null : new java.util.ArrayList<>(colorTags);
        return builder;
    }

    public String reqId() {
        return reqId;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    public HashMap<String, String> headers() {
        return headers;
    }

    public String header(String name) {
        return headers == null ? null : headers.get(name);
    }

    public InputStream input() {
        return input;
    }

    public Object tag() {
        return tag;
    }

    public int timeout() {
        return timeout;
    }

    public CacheType defaultCacheType() {
        return defaultCacheType;
    }

    public boolean isCacheable() {
        // Only a GET whose cache type is not DISABLED is cacheable; a POST is never cacheable,
        // whatever its cache type.
        return defaultCacheType != CacheType.DISABLED && "GET".equals(method);
    }

    public int samplingRate() {
        return samplingRate;
    }

    public String catCommand() {
        return catCommand;
    }

    public boolean disableLogan() {
        return disableLogan;
    }

    public boolean forceHttpTunnel() {
        return forceHttpTunnel;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isFailOver() {
        return isFailOver;
    }

    public void setIsFailOver(boolean failOver) {
        this.isFailOver = failOver;
    }

    public boolean isPostFailOver() {
        return isPostFailOver;
    }

    public void setIsPostFailOver(boolean postFailOver) {
        this.isPostFailOver = postFailOver;
    }

    public boolean isOnlyQuic() {
        return isOnlyQuic;
    }

    public void setIsOnlyQuic(boolean onlyQuic) {
        this.isOnlyQuic = onlyQuic;
    }

    public boolean isOnlyTcp() {
        return isOnlyTcp;
    }

    public void setIsOnlyTcp(boolean onlyTcp) {
        this.isOnlyTcp = onlyTcp;
    }

    public boolean isRefused() {
        return isRefused;
    }

    public void setIsRefused(boolean refused) {
        this.isRefused = refused;
    }

    /** Whether the caller waits for this request on its own thread. */
    public boolean isSync() {
        return sync;
    }

    /**
     * Package-private; execSync in NVDefaultNetworkService sets it before the chain runs.
     */
    void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void markCompleted() {
        // One-way: nothing here clears the flag again.
        completed = true;
    }

    public long getWaitStartTime() {
        return waitStartTime;
    }

    public void _internalSetWaitStartTime(long time) {
        this.waitStartTime = time;
    }

    public long getWaitEndTime() {
        return waitEndTime;
    }

    public void _internalSetWaitEndTime(long time) {
        this.waitEndTime = time;
    }

    public List<String> getBackupUrls() {
        return backupUrls;
    }

    public void setBackupUrls(List<String> urls) {
        this.backupUrls = urls;
    }

    public Object getInnerExtra(String key) {
        synchronized (innerExtras) {
            return innerExtras.get(key);
        }
    }

    /** The inner extra under key when it is of the given type, else null. */
    public <T> T getInnerExtra(String key, Class<T> type) {
        Object value = getInnerExtra(key);
        // A missing key and a value of another type both give null; for example, an Integer asked
        // for as a String gives null.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public void setInnerExtra(String key, Object value) {
        synchronized (innerExtras) {
            innerExtras.put(key, value);
        }
    }

    public List<String> getColorTags() {
        return colorTags;
    }

    public void setColorTags(List<String> tags) {
        this.colorTags = tags;
    }

    /** Adds a header to this request. */
    public void addHeaders(String name, String value) {
        // Writes into the same map that headers() returns, which may be the caller's own map
        // passed to the builder.
        if (headers != null) {
            headers.put(name, value);
        }
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public HashMap<String, Object> getPerfExtraMap() {
        return perfExtraMap;
    }

    public HashMap<String, String> getCatExtendMap() {
        return catExtendMap;
    }

    public void setCatExtendMap(HashMap<String, String> map) {
        this.catExtendMap = map;
    }

    /** Builds a request; the method defaults to GET. */
    public static class Builder {
        String reqId;
        String url;
        String method;
        HashMap<String, String> headers;
        InputStream input;
        Object tag;
        int timeout;
        CacheType defaultCacheType;
        /**
         * The rate is 100 when the builder never sets one.
         */
        int samplingRate = 100;
        String catCommand;
        boolean disableLogan;
        boolean forceHttpTunnel;
        int priority;
        HashMap<String, Object> extras;
        HashMap<String, String> catExtendMap;
        boolean isFailOver;
        boolean isPostFailOver;
        List<String> colorTags;
        /** The TLS hooks, cache key and disabled interceptor flags of the mapi layer: no tunnel or cache of this build reads them. */
        HostnameVerifier hostnameVerifier;
        SSLSocketFactory sslSocketFactory;
        String cacheKey;
        int disabledInterceptors;

        public Builder() {
        }

        public Builder reqId(String id) {
            this.reqId = id;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /** Builds a GET request. */
        public Request get() {
            // get replaces any method set earlier and builds at once.
            this.method = "GET";
            return build();
        }

        public Builder post(InputStream body) {
            this.method = "POST";
            // Sets the method and the body together; a later call to method can still change the
            // method.
            this.input = body;
            return this;
        }

        public Builder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder addHeaders(String name, String value) {
            // When headers was given a map, this adds to that same map, so the caller's map is
            // written to.
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(name, value);
            return this;
        }

        public Builder input(InputStream input) {
            this.input = input;
            return this;
        }

        /** The form fields as the body, form-encoded in the given charset. */
        public Builder params(HashMap<String, String> params, String charset) {
            // A null map gives an empty body; an unknown charset makes FormInputStream throw
            // IllegalStateException.
            this.input = new FormInputStream(params == null ? new HashMap<String, String>() : params, charset);
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder defaultCacheType(CacheType type) {
            this.defaultCacheType = type;
            return this;
        }

        public Builder samplingRate(int rate) {
            this.samplingRate = rate;
            return this;
        }

        public Builder catCommand(String command) {
            this.catCommand = command;
            return this;
        }

        public Builder disableLogan(boolean disable) {
            this.disableLogan = disable;
            return this;
        }

        public Builder forceHttpTunnel(boolean force) {
            this.forceHttpTunnel = force;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder putExtra(String key, Object value) {
            // Created lazily, so a builder with no putExtra calls yields null extras.
            if (extras == null) {
                extras = new HashMap<>();
            }
            extras.put(key, value);
            return this;
        }

        public Builder catExtendMap(HashMap<String, String> map) {
            this.catExtendMap = map;
            return this;
        }

        public Builder isFailOver(boolean failOver) {
            this.isFailOver = failOver;
            return this;
        }

        public Builder isPostFailOver(boolean postFailOver) {
            this.isPostFailOver = postFailOver;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            this.hostnameVerifier = verifier;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory factory) {
            this.sslSocketFactory = factory;
            return this;
        }

        public Builder cacheKey(String key) {
            this.cacheKey = key;
            return this;
        }

        /** Adds one colour tag to the request's tags. */
        public Builder colorTag(String tag) {
            if (colorTags == null) {
                // Tags keep their insertion order, and duplicates are kept.
                colorTags = new java.util.ArrayList<>();
            }
            colorTags.add(tag);
            return this;
        }

        public Builder disableInterceptors(int flags) {
            // Flags build up with a bitwise OR, so each call adds bits and none clears them;
            // calling with 1 and then 4 leaves 5.
            this.disabledInterceptors |= flags;
            return this;
        }

        public Request build() {
            // The builder's maps and list pass to the request uncopied, so reusing a builder after
            // build shares them with the request already built.
            return new Request(this);
        }
    }
}
