/*
 * Fragment that shows the passport login loading layout and nothing more. initViews only writes a
 * warning log entry and initData is empty, so this page loads and binds no data of its own.
 */
package com.meituan.passport.login.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.R;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginLoadingFragment extends BasePassportFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_login_loading_page;
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        // If PatchProxy reports a replacement for initViews, the replacement runs instead and the
        // warning is not logged.
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState},
                this, changeQuickRedirect, 16735955)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState},
                    this, changeQuickRedirect, 16735955);
            return;
        }
        PassportLogger.logWarn("LoginLoadingFragment.initViews", "", "");
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }
}
