/*
 * Pushes cookie objects into the WebView CookieManager and clears them. syncCookies narrows each
 * cookie's domains to allowedDomains and drops cookies whose name is not in allowedKeys or whose
 * domains end up empty. It formats each remaining cookie as a header string and sets it once per
 * remaining domain. clearAllCookiesAsync routes CookieManager's completion result through
 * ClearCallbackAdapter back to onAllCookiesCleared, which forwards it to the caller's callback.
 * The allow lists are shared mutable static state, read on every sync.
 */
package com.meituan.android.cookie;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.meituan.android.cookie.format.CookieHeaderFormatter;
import com.meituan.android.cookie.model.CookieInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CookieSynchronizer {
    /**
     * Default allow lists, compared by exact string equality against cookie domains and names, so
     * a domain must carry its leading dot to match.
     */
    public static final List<String> ALLOWED_DOMAINS = Arrays.asList(".shop.example", ".delivery.example", ".internal.example");
    public static final List<String> ALLOWED_KEYS = Arrays.asList("latlng", "cityid", "token", "mt_c_token", "uuid", "network");

    /**
     * Mutable copies of the defaults, so they can be changed at runtime without altering the
     * constant lists. All filtering reads these, not the constants.
     */
    public static List<String> allowedDomains = new ArrayList<>(ALLOWED_DOMAINS);
    public static List<String> allowedKeys = new ArrayList<>(ALLOWED_KEYS);
    public static AtomicBoolean syncRunning = new AtomicBoolean(false);

    private static CookieManager getCookieManager() {
        return CookieManager.getInstance();
    }

    public static void syncCookies(List<CookieInfo> cookieData, String source) {
        new StringBuilder("setWebViewCookieSync source from: ").append(source);
        if (cookieData.isEmpty()) {
            return;
        } else {
            new StringBuilder("setWebViewCookieSync: Cookie size = ").append(cookieData.size());
            Iterator iterator = cookieData.iterator();

            while(iterator.hasNext()) {
                CookieInfo it = (CookieInfo)iterator.next();
                // Mutates the cookie in place before the check. A missing or empty domain list
                // therefore becomes every allowed domain rather than causing a skip.
                it = filterDomains(it);
                if (!isCookieAllowed(it)) {
                    new StringBuilder("setWebViewCookieSync: Skipped CookieData = ").append(it.getName());
                } else {
                    String cookieStr = CookieHeaderFormatter.formatCookie(it);
                    new StringBuilder("setWebViewCookieSync: Setting cookie = ").append(cookieStr);
                    Iterator domainIterator = it.getDomains().iterator();

                    while(domainIterator.hasNext()) {
                        String domain = (String)domainIterator.next();
                        new StringBuilder("setWebViewCookieSync: Setting cookie for domain = ").append(domain);
                        // The identical header string is set once per domain, so a cookie left
                        // with two allowed domains yields two setCookie calls.
                        getCookieManager().setCookie(domain, cookieStr);
                    }
                }
            }

        }
    }

    public static void clearAllCookiesAsync(ValueCallback<Boolean> callback, String source) {
        new StringBuilder("clearAllCookiesAsync source from: ").append(source);
        CookieManager cookieManager = getCookieManager();
        // The adapter receives CookieManager's raw Boolean result and passes it, together with the
        // original callback, to onAllCookiesCleared.
        ValueCallback callbackAdapter = (ValueCallback)(new ClearCallbackAdapter(callback));
        cookieManager.removeAllCookies(callbackAdapter);
    }

    private static void notifyCallback(ValueCallback callback, Boolean value) {
        value.booleanValue();
        // A null callback is accepted, and the result is then dropped.
        if (callback != null) {
            callback.onReceiveValue(value);
        }

    }

    /**
     * Runs after filterDomains, so an empty list here means every listed domain was rejected.
     * Otherwise the name must exactly match an allowed key.
     */
    private static boolean isCookieAllowed(CookieInfo cookie) {
        List domains = cookie.getDomains();
        if (domains != null && !domains.isEmpty()) {
            String key = cookie.getName();
            return isKeyAllowed(key);
        } else {
            return false;
        }
    }

    /**
     * Example: domains [a, b] where only b is allowed become [b]. [c] with nothing allowed becomes
     * [], which isCookieAllowed rejects. A null or empty list becomes a fresh copy of
     * allowedDomains.
     */
    private static CookieInfo filterDomains(CookieInfo cookie) {
        List<String> originalDomains = cookie.getDomains();
        List<String> filteredDomains = new ArrayList();
        if (originalDomains != null && !originalDomains.isEmpty()) {
            Iterator iterator = originalDomains.iterator();

            while(iterator.hasNext()) {
                String it = (String)iterator.next();
                if (isDomainAllowed(it)) {
                    filteredDomains.add(it);
                }
            }
        } else {
            filteredDomains = new ArrayList(allowedDomains);
        }

        cookie.setDomains(filteredDomains);
        return cookie;
    }

    private static boolean isDomainAllowed(String domain) {
        return allowedDomains.contains(domain);
    }

    private static boolean isKeyAllowed(String key) {
        return allowedKeys.contains(key);
    }

    /**
     * Called by ClearCallbackAdapter when CookieManager finishes clearing; it hands the result to
     * the private notifier.
     */
    public static void onAllCookiesCleared(ValueCallback callback, Boolean success) {
        notifyCallback(callback, success);
    }
}
