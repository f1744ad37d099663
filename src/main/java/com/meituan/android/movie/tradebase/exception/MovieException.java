/*
 * Unchecked exception with an optional int code and an arbitrary tag object. It skips stack
 * capture, and getCode falls back to the code of a wrapped MovieServerException.
 */
package com.meituan.android.movie.tradebase.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieException extends RuntimeException {
    public static final int CODE_UNLOGIN = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public Object tag;

    public MovieException(Throwable th) {
        super(th);
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = MovieException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15912449)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15912449);
        }
    }

    public MovieException(String str, int i) {
        super(str);
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MovieException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6136506)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6136506);
            return;
        }
        this.code = i;
    }

    public MovieException(String str, int i, Object obj) {
        // Delegating first means code is already set when tag is stored.
        this(str, i);
        Object[] objArr = {str, Integer.valueOf(i), obj};
        ChangeQuickRedirect changeQuickRedirect = MovieException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4475967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4475967);
            return;
        }
        this.tag = obj;
    }

    public MovieException(String str, Throwable th) {
        super(str, th);
        Object[] objArr = {str, th};
        ChangeQuickRedirect changeQuickRedirect = MovieException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2638314)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2638314);
        }
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    public int getCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9727663)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9727663)).intValue();
        }
        int i = this.code;
        // Zero counts as unset, and both Throwable-taking constructors leave it zero. For example,
        // new MovieException(new MovieServerException("x", 500)).getCode() gives 500, while an
        // explicit code of -1 is returned no matter what the cause is. Only the direct cause is
        // checked.
        if (i != 0) {
            return i;
        }
        Throwable cause = getCause();
        if (cause instanceof MovieServerException) {
            return ((MovieServerException) cause).getCode();
        }
        return 0;
    }
}
