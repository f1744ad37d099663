/*
 * Abstract base for map style sources. It keeps the address of the native source object and reads
 * the source id through JNI. Subclasses either adopt an existing pointer through the long
 * constructor or create the native object themselves.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.mtmap.rendersdk.RenderInitializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class Source {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 unless the pointer constructor sets it; the no-arg constructor leaves the default
     * value.
     */
    public long nativePtr;

    public Source() {
    }

    public Source(long nativePtr) {
        Object[] args = new Object[]{nativePtr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "f690e09dca197964500f852a8be6adce", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "f690e09dca197964500f852a8be6adce");
        } else {
            this.nativePtr = nativePtr;
        }
    }

    public String getId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5299f295fd295f9a9d5237edf95ff3cd", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, false, "5299f295fd295f9a9d5237edf95ff3cd");
        } else if (!RenderInitializer.canNativeBeUsed("Source.getId")) {
            // An empty string, rather than null, is returned when native code is unavailable.
            return "";
        } else {
            return this.nativeGetId();
        }
    }

    public long getNativePtr() {
        return this.nativePtr;
    }

    public native String nativeGetId();
}
