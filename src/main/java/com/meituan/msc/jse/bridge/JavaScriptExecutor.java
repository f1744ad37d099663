/*
 * Abstract base for script executors that hold a HybridData handle to native state; subclasses
 * supply a loggable name, and close releases the native side.
 */
package com.meituan.msc.jse.bridge;

import com.facebook.jni.HybridData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Base class for JS executors backed by native hybrid data.
 */
public abstract class JavaScriptExecutor {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the constructor and, within this class, read only by close.
     */
    public HybridData mHybridData;

    public JavaScriptExecutor(HybridData hybridData) {
        if (PatchProxy.isSupport(new Object[]{hybridData}, this, changeQuickRedirect, 13819243)) {
            // A registered replacement returns early and skips the assignment, so mHybridData
            // stays null.
            PatchProxy.accessDispatch(new Object[]{hybridData}, this, changeQuickRedirect, 13819243);
            return;
        }
        mHybridData = hybridData;
    }

    /**
     * @return loggable name of the executor
     */
    public abstract String getName();

    /**
     * Closes the executor.
     */
    public void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12455910)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12455910);
            return;
        }

        // Release goes through HybridData.resetNative; a subclass that overrides close without
        // calling this leaves the native side in place.
        mHybridData.resetNative();
    }
}
