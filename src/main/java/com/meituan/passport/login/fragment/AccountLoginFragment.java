package com.meituan.passport.login.fragment;

import com.meituan.passport.BasePassportFragment;

/** The account-and-password sign-in page; its clicks and edits are reported under the account login type. */
public abstract class AccountLoginFragment extends BasePassportFragment {
}
