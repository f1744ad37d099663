/*
 * Gives a permission result forwarder the PermissionCallback type without changing its behaviour.
 * It stores the listener and record, and forwards results exactly as its parent does.
 */
package com.meituan.android.privacy.impl.permission;

import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionResultListener;
import com.meituan.android.privacy.interfaces.monitor.PermissionRecord;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Declares no methods, so result handling is the inherited onResult.
 */
public final class FinalPermissionResultForwarder extends PermissionResultForwarder implements PermissionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FinalPermissionResultForwarder(PermissionResultListener listener, PermissionRecord record) {
        super(listener, record);
        Object[] args = {listener, record};
        ChangeQuickRedirect redirect = FinalPermissionResultForwarder.changeQuickRedirect;
        // The parent constructor has already run its own patch check and stored the fields, so a
        // patch here runs on top of that work.
        if (PatchProxy.isSupport(args, this, redirect, 5894269)) {
            PatchProxy.accessDispatch(args, this, redirect, 5894269);
        }
    }

}
