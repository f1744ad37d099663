package com.sankuai.meituan.kernel.net.interceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The cookies one network client has been sent, in memory: a cookie replaces an earlier one of
 * the same name, domain and path, and an expired one is dropped when next looked at.
 */
public final class CookieStore {
    private final List<Cookie> cookies = new ArrayList<>();

    public synchronized void save(List<Cookie> received) {
        if (received == null) {
            return;
        }
        for (Cookie cookie : received) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    /** The unexpired cookies that the url may be sent. */
    public synchronized List<Cookie> load(HttpUrl url) {
        long now = System.currentTimeMillis();
        List<Cookie> result = new ArrayList<>();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
