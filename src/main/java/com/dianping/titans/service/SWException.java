/*
 * Unchecked exception that carries an integer code alongside the usual message and cause, read
 * back through getCode. The two shorter constructors delegate to the three-argument one, which is
 * the only place the code is stored. Each constructor also offers its call to PatchProxy whenever
 * changeQuickRedirect is set.
 */
package com.dianping.titans.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SWException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller-chosen error code. It stays 0 if the three-argument constructor returns before
     * assigning it.
     */
    private int code;

    public SWException(int i, String str) {
        this(i, str, null);
        // This check runs after the delegated constructor has already stored the code, so a
        // dispatch here cannot stop the code from being set.
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "47481fe5c47443fec68513c035a06ce9", 4611686018427387904L, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "47481fe5c47443fec68513c035a06ce9", new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
    }

    public SWException(int i, Throwable th) {
        this(i, null, th);
        if (PatchProxy.isSupport(new Object[]{new Integer(i), th}, this, changeQuickRedirect, false, "ee311f58bd5e73b46b910f7dd182d9fa", 4611686018427387904L, new Class[]{Integer.TYPE, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), th}, this, changeQuickRedirect, false, "ee311f58bd5e73b46b910f7dd182d9fa", new Class[]{Integer.TYPE, Throwable.class}, Void.TYPE);
        }
    }

    public SWException(int i, String str, Throwable th) {
        super(str, th);
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str, th}, this, changeQuickRedirect, false, "f88b4e851d027d14ca933c9374d3d27d", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str, th}, this, changeQuickRedirect, false, "f88b4e851d027d14ca933c9374d3d27d", new Class[]{Integer.TYPE, String.class, Throwable.class}, Void.TYPE);
            // When PatchProxy takes over this call, the constructor returns before the assignment
            // below, and getCode then reports 0.
            return;
        }
        this.code = i;
    }

    public int getCode() {
        return this.code;
    }
}
