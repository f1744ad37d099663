/*
 * React package that contributes one native module, an MRNExceptionsManagerModule bound to the
 * given engine, and no view managers. The dev support manager is read from the engine's React
 * instance manager only when createNativeModules runs. The instance manager must therefore exist
 * by then. Otherwise the field keeps its previous value, which is null on the first call.
 */
package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.module.MRNExceptionsManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class MRNShellPackage implements ReactPackage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in createNativeModules. It is left unchanged when the engine or its instance manager is
     * null.
     */
    public DevSupportManager devSupportManager = null;
    public MRNEngine engine;

    public MRNShellPackage(MRNEngine mrnEngine) {
        Object[] args = {mrnEngine};
        ChangeQuickRedirect changeQuickRedirect = MRNShellPackage.changeQuickRedirect;
        // A supported patch dispatch replaces the constructor body, leaving engine unset.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8687860)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8687860);
            return;
        }
        this.engine = mrnEngine;
    }

    @Override
    public final List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        Object[] args = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect = MRNShellPackage.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5403045)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5403045);
        }
        if (engine != null && engine.getReactInstanceManager() != null) {
            devSupportManager = engine.getReactInstanceManager().getDevSupportManager();
        }
        // Arrays.asList gives a fixed-size list, so callers cannot add modules to it.
        return Arrays.asList(new NativeModule[]{new MRNExceptionsManagerModule(reactApplicationContext, engine, devSupportManager)});
    }

    @Override
    public final List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        Object[] args = {reactApplicationContext};
        ChangeQuickRedirect changeQuickRedirect = MRNShellPackage.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2986040)) {
            return (List) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2986040);
        }
        // Returns an immutable empty list.
        return Collections.emptyList();
    }
}
