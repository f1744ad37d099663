/*
 * Opens a page through MRNBaseActivity and, once the base onCreate has run, tells its scene
 * delegate to force a reload.
 */
package com.meituan.android.mrn.debug;

import android.os.Bundle;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MRNDevReloadActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect quickRedirect;

    public MRNDevReloadActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5bda012b61848324d67aa5e250c946d8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5bda012b61848324d67aa5e250c946d8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "d77c16eb72b78f1c81ca03a869f0a883", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "d77c16eb72b78f1c81ca03a869f0a883", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The delegate comes from the base class and may be null. In that case the page opens
        // without the forced reload.
        if (getSceneDelegate() != null) {
            getSceneDelegate().setForceReload(true);
        }
    }
}
