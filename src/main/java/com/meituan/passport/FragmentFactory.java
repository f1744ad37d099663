package com.meituan.passport;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.passport.mtui.IndexFragment;
import com.meituan.passport.mtui.MobileAbTestFragment;
import com.meituan.passport.mtui.MobileIndexFragment;
import com.meituan.passport.mtui.mobileLogin.DynamicAccountLoginFragment;
import com.meituan.passport.mtui.mobileLogin.AccountLoginFragment;

/** Makes the sign-in screen's pages, each opened with the arguments it is handed. */
public class FragmentFactory {

    /** The password sign-in: of the mobile in "mobile" (with its "countryCode"), else of an account name. */
    public Fragment createAccountLoginFragment(Bundle arguments) {
        AccountLoginFragment fragment = new AccountLoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The sign-in screen's first page: the index of the ways to sign in (or the mobile one). */
    public Fragment createDefaultFragment(Bundle arguments) {
        IndexFragment fragment = IndexFragment.create();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The mobile page of the sign-in screen's experiment: the number's answer picks the next page. */
    public Fragment createMobileAbTestFragment(Bundle arguments) {
        MobileAbTestFragment fragment = new MobileAbTestFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The sign-in by the code sent to the mobile ("requestCode", "action", "voice_confirm"). */
    public Fragment createDynamicAccountLoginFragment(Bundle arguments) {
        DynamicAccountLoginFragment fragment = new DynamicAccountLoginFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The mobile page: the number typed in gets a sign-in code. */
    public Fragment createMobileLoginFragment(Bundle arguments) {
        MobileIndexFragment fragment = new MobileIndexFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The password sign-in of an account name. */
    public Fragment createUsernameLoginFragment(Bundle arguments) {
        Bundle bundle = arguments == null ? new Bundle() : new Bundle(arguments);
        bundle.putBoolean("accountLogin", true);
        return createAccountLoginFragment(bundle);
    }
}
