package com.meituan.passport.login.fragment;

import android.text.Editable;
import android.view.View;

import com.meituan.passport.BasePassportFragment;

/**
 * The account-and-password sign-in page; its clicks and edits are reported under the account login type.
 * The page's own handlers of its views stand in each concrete page.
 */
public abstract class AccountLoginFragment extends BasePassportFragment {

    protected abstract void handleSecondaryClick(View view);

    protected abstract void handleTertiaryClick(View view);

    protected abstract void handleViewClick(View view);

    protected abstract void handleTextChanged(Editable editable);
}
