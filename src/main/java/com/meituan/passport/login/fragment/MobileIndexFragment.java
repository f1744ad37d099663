package com.meituan.passport.login.fragment;

import android.view.View;

import com.meituan.passport.BasePassportFragment;

/**
 * The phone-number sign-in page, where the user enters the number an SMS code is sent to.
 * The page's own handlers of its two buttons stand in each concrete page.
 */
public abstract class MobileIndexFragment extends BasePassportFragment {

    protected abstract void handleFirstClick(View view);

    protected abstract void handleSecondaryClick(View view);
}
