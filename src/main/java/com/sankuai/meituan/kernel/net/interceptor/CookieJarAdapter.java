package com.sankuai.meituan.kernel.net.interceptor;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * An OkHttp cookie jar over a {@link CookieStore}: cookies a response sets are kept there, and
 * each request is sent the ones that match its url.
 */
public final class CookieJarAdapter implements CookieJar {
    private final CookieStore store;

    public CookieJarAdapter(CookieStore store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.save(cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.load(url);
    }
}
