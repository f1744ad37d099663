package com.sankuai.meituan.account.activity;

/**
 * Builds the page names that the account screens report: a screen's name with its GA parameters
 * appended as a query ("Login?GAFrom=home&...").
 */
public final class PageNameBuilder {
    private PageNameBuilder() {
    }

    public static String appendParam(String pageName, String key, String value) {
        return pageName + (pageName.indexOf('?') >= 0 ? '&' : '?') + key + '=' + value;
    }
}
