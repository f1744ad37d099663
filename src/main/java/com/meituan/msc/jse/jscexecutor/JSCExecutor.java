/*
 * JavaScriptExecutor backed by native code. Loading the class loads the mscexecutor native
 * library, and each new instance passes the HybridData returned by the native initHybrid to the
 * superclass constructor.
 */
package com.meituan.msc.jse.jscexecutor;

import com.facebook.jni.HybridData;
import com.meituan.android.soloader.SoLoader;
import com.meituan.msc.jse.bridge.JavaScriptExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class JSCExecutor extends JavaScriptExecutor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    static {
        SoLoader.loadLibrary("mscexecutor");

    }

    public JSCExecutor() {
        super(initHybrid());
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1938922)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1938922);
        }
    }

    private static native HybridData initHybrid();

    @Override // com.meituan.msc.jse.bridge.JavaScriptExecutor
    public String getName() {
        return this.name;
    }
}
