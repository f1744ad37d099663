/*
 * Registers a JS bridge module whose business name, module name and version are fixed strings, and
 * which exposes one command. onInit binds the command name "getFingerprint" to
 * GetFingerprintCommand through the inherited addCommand.
 */
package com.meituan.android.mtnb.fingerprint;

import com.meituan.android.mtnb.JsAbstractModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BasicFingerprintModule extends JsAbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getBusinessName() {
        return "basic";
    }

    @Override
    public String getCurrentName() {
        return "fingerprint";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }

    public BasicFingerprintModule() throws Exception {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "c9657492f4a137352a2d4ce7f20517f4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c9657492f4a137352a2d4ce7f20517f4", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onInit() throws Exception {
        // An active patch replaces the registration entirely; otherwise only the single command is
        // added.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d8032de96c9b1f88157827bf69881976", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d8032de96c9b1f88157827bf69881976", new Class[0], Void.TYPE);
        } else {
            addCommand("getFingerprint", GetFingerprintCommand.class);
        }
    }
}
