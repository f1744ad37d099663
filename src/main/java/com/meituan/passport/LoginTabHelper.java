package com.meituan.passport;

import androidx.fragment.app.Fragment;

/**
 * What the elder sign-in tabs offer: the sign-up page of the menu, and the SMS sign-in tab, which
 * is built in and so always available.
 */
public final class LoginTabHelper {
    private static final LoginTabHelper INSTANCE = new LoginTabHelper();

    private LoginTabHelper() {
    }

    public static LoginTabHelper getInstance() {
        return INSTANCE;
    }

    public Fragment createSignupFragment() {
        return new SignupFragment();
    }

    public boolean isDynamicLoginAvailable() {
        return true;
    }

    public Fragment createDynamicLoginFragment() {
        return new SmsupLoginFragment();
    }
}
