package com.meituan.passport.login.fragment;

import com.meituan.passport.BasePassportFragment;

/** The phone-number sign-in page, where the user enters the number an SMS code is sent to. */
public abstract class MobileIndexFragment extends BasePassportFragment {
}
