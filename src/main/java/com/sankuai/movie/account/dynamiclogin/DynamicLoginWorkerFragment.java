package com.sankuai.movie.account.dynamiclogin;

import android.os.Bundle;

import com.google.inject.Inject;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.citylist.CityController;

/**
 * Fragment with no view that runs the login. It is retained, so a task in progress survives
 * activity recreation.
 */
public class DynamicLoginWorkerFragment extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    CityController cityController;
    @Inject
    FingerprintManager fingerprintManager;

    public final void login(String mobile, String code) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mobile, code}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{mobile, code}, this, changeQuickRedirect, false);
        } else {
            // Each call starts a new LoginTask. Nothing here prevents a second one from starting
            // while one is running.
            new LoginTask(this, mobile, code).execute(new Void[0]);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(savedInstanceState);
        // A retained instance stays alive across configuration changes, which lets
        // DynamicLoginFragment find this same object by its "work" tag.
        setRetainInstance(true);
    }
}
