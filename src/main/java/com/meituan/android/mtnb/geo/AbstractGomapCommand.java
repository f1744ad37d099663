/*
 * A native command whose onExecute returns null and leaves the command result untouched; apart
 * from that, only the constructor's patch check runs. Executing it as is yields a null result
 * object.
 */
package com.meituan.android.mtnb.geo;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AbstractGomapCommand extends JsAbstractNativeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for any input and never sets a status.
     */
    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        return null;
    }

    public AbstractGomapCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "19fd12e7a68f0577c0f526636033b99e", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19fd12e7a68f0577c0f526636033b99e", new Class[0], Void.TYPE);
        }
    }
}
