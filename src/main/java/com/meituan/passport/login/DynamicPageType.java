package com.meituan.passport.login;

/**
 * The sign-in pages that the recommend pages move on to, by their page type in the sign-in
 * screen's navigation: the SMS code page, the mobile sign-in page and the single recommend page.
 */
public enum DynamicPageType {
    DynamicVerify,
    DynamicAccount,
    RecommendLogin;

    public int getPageType() {
        return ordinal();
    }

    public int getType() {
        return getPageType();
    }
}
