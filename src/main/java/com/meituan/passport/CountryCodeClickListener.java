package com.meituan.passport;

/**
 * The country code picker of the sign-in page. Quick SMS login, which skips the picker, is a
 * remote switch of the maker's sign-in service; without that service it stays off.
 */
public final class CountryCodeClickListener {
    private CountryCodeClickListener() {
    }

    public static boolean isQuickLoginEnabled() {
        return false;
    }
}
