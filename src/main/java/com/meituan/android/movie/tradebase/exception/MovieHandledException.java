/*
 * Wraps a throwable together with flags recording which handling steps have already run;
 * FLAG_CODE_LOG and FLAG_HANDLE_BUSINESS are the defined ones. Wrapping another
 * MovieHandledException unwraps it: the new instance takes that exception's cause and merges its
 * flags, so re-wrapping never nests. Like the other exceptions here, it records no stack.
 */
package com.meituan.android.movie.tradebase.exception;

import com.meituan.android.movie.tradebase.util.BitFlags;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHandledException extends RuntimeException {
    public static final int FLAG_CODE_LOG = 1;
    public static final int FLAG_HANDLE_BUSINESS = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public BitFlags mFlags;

    public MovieHandledException(Throwable th) {
        // Starts with no extra flags beyond any carried over from a wrapped MovieHandledException.
        this(th, 0);
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = MovieHandledException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14388482)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14388482);
        }
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    public int getHandledFlag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieHandledException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4039807)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4039807)).intValue();
        }
        return this.mFlags.getFlags();
    }

    public MovieHandledException(Throwable th, int i) {
        Object[] objArr = {th, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieHandledException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6249654)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6249654);
            return;
        }
        this.mFlags = new BitFlags();
        this.mFlags.addFlags(i);
        // For example, wrapping an instance that holds FLAG_CODE_LOG with flag 2 gives an
        // exception whose cause is the inner one's cause and whose flags include both 1 and 2.
        // initCause works here because the implicit no-arg super constructor leaves the cause
        // unset.
        if (th instanceof MovieHandledException) {
            initCause(th.getCause());
            this.mFlags.addFlags(((MovieHandledException) th).getHandledFlag());
            return;
        }
        initCause(th);
    }

    /**
     * Lets a handler record its step after construction, so later code can skip it by checking
     * isHandled.
     */
    public void addHandedFlag(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieHandledException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15100707)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15100707);
            return;
        }
        this.mFlags.addFlags(i);
    }

    public boolean isHandled(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieHandledException.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4180318) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4180318)).booleanValue() : this.mFlags.hasFlag(i);
    }
}
