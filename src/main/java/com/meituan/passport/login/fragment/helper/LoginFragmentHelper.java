package com.meituan.passport.login.fragment.helper;

/**
 * The sign-in page's fragment as a host's {@code PassportUiProvider} makes it: what it is made from
 * ({@link LoginFragmentArgs}) and what it gives back ({@link LoginFragmentResult}). No caller reads
 * a member of either.
 */
public final class LoginFragmentHelper {

    private LoginFragmentHelper() {
    }

    /** What the host's sign-in fragment is made from. */
    public static class LoginFragmentArgs {
    }

    /** The host's sign-in fragment as made. */
    public static class LoginFragmentResult {
    }
}
