/*
 * Adapts the whitelist check to a Predicate for removeIf: test returns true when an entry's key is
 * absent from the URL config's parameters, and removeIf then deletes that entry.
 */
package com.sankuai.movie.privacy;

import java.util.Map;
import java.util.function.Predicate;

/**
 * @see PrivacyInterceptor#isParamOutsideWhitelist(PrivacyConfig.UrlConfig, Map.Entry)
 */
public final class UrlParamFilter implements Predicate {
    public final PrivacyConfig.UrlConfig urlConfig;

    public UrlParamFilter(PrivacyConfig.UrlConfig urlConfig) {
        this.urlConfig = urlConfig;
    }

    @Override
    public boolean test(Object paramEntry) {
        return PrivacyInterceptor.shouldRemoveParam(this.urlConfig, (Map.Entry<String, String>) paramEntry);
    }
}
