package com.dianping.dataservice.mapi;

import com.dianping.archive.Archive;
import com.dianping.net.http.Header;

import java.io.InputStream;
import java.util.List;

/**
 * The base of an API request: url, method, body, headers, cache policy and the archive its
 * answer is decoded with. A request that may be cached is one whose policy is not DISABLED; a
 * GET may be sent again, other methods may not. Its timeout is in milliseconds.
 */
public class BaseMovieDetailFragment<T> implements MApiRequestBase<T> {
    public static final long DEFAULT_TIMEOUT = 15000L;

    public final String url;
    public final String method;
    public final InputStream body;
    public final CachePolicy cachePolicy;
    public final boolean isCached;
    public final int flag;
    public final List<Header> headers;
    public final Archive<T> archive;
    public long timeout;

    public BaseMovieDetailFragment(String url, String method, InputStream body, CachePolicy cachePolicy,
            boolean isCached, int flag, List<Header> headers, long timeout, Archive<T> archive) {
        this.url = url;
        this.method = method;
        this.body = body;
        this.cachePolicy = cachePolicy;
        this.isCached = isCached;
        this.flag = flag;
        this.headers = headers;
        // A request made without a timeout (0) waits the default time.
        this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
        this.archive = archive;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public List<Header> getHeaders() {
        return headers;
    }

    @Override
    public long getTimeout() {
        return timeout;
    }

    @Override
    public InputStream getBody() {
        return body;
    }

    @Override
    public Archive<T> getArchive() {
        return archive;
    }

    @Override
    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    @Override
    public boolean isCacheable() {
        return cachePolicy != null && cachePolicy != CachePolicy.DISABLED;
    }

    @Override
    public boolean isRetryable() {
        return "GET".equalsIgnoreCase(method);
    }
}
