/*
 * Supplies the passport_fragment_agency layout to the base passport fragment and does no argument
 * parsing or view setup.
 */
package com.meituan.passport.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.robust.ChangeQuickRedirect;

public class AgencyFragment extends BasePassportFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_agency;
    }

    /**
     * Ignores the bundle, so arguments passed to this fragment have no effect here.
     */
    @Override
    public final void initArguments(Bundle bundle) {
    }

    @Override
    public final void initViews(View view, Bundle bundle) {
    }
}
