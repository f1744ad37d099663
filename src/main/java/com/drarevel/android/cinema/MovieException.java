/*
 * Runtime exception for the cinema module that carries an int error code and an optional tag, and
 * whose getCode falls back to the code of a wrapped MovieServerException when its own code is 0.
 * Every constructor and getCode first asks PatchProxy whether a replacement is registered in the
 * static changeQuickRedirect and, if so, dispatches to it instead of running the body below.
 */
package com.drarevel.android.cinema;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieException extends RuntimeException {
    public static final int CODE_UNLOGIN = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     * MovieException异常携带的错误码
     *
     *      -1:未登录
     * */
    public int code;
    /**
     * Free-form payload set only by the three-argument constructor; null otherwise.
     */
    public Object tag;

    public MovieException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        if (PatchProxy.isSupport(new Object[]{detailMessage, throwable}, this, changeQuickRedirect, false, "532d4ba828cae237a98b8eb7913668c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage, throwable}, this, changeQuickRedirect, false, "532d4ba828cae237a98b8eb7913668c9");
        }
    }

    public MovieException(String detailMessage, int code) {
        super(detailMessage);
        // When the dispatch is taken the constructor returns early, so code stays 0 and getCode
        // then looks at the cause, which this constructor never sets.
        if (PatchProxy.isSupport(new Object[]{detailMessage, code}, this, changeQuickRedirect, false, "36e128363b6cbed5ca6c29402f145851", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage, code}, this, changeQuickRedirect, false, "36e128363b6cbed5ca6c29402f145851");
            return;
        }
        this.code = code;
    }

    public MovieException(String detailMessage, int code, Object tag) {
        // Delegates first so code is stored before tag; a dispatched call returns before tag is
        // assigned.
        this(detailMessage, code);
        if (PatchProxy.isSupport(new Object[]{detailMessage, code, tag}, this, changeQuickRedirect, false, "acc9bc4d3238a2fd9fc03454cb6439f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage, code, tag}, this, changeQuickRedirect, false, "acc9bc4d3238a2fd9fc03454cb6439f3");
            return;
        }
        this.tag = tag;
    }

    public MovieException(Throwable throwable) {
        super(throwable);
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "aaaf16f1725b83a54a04ca6bbe21ec69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "aaaf16f1725b83a54a04ca6bbe21ec69");
        }
    }


    public int getCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8616747f88d26c6aeebe98b524294170", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8616747f88d26c6aeebe98b524294170");
        }
        // A code of 0 counts as unset, so an explicit 0 can't be told apart from no code. Example:
        // new MovieException(new MovieServerException("x", 7)) has code 0, so getCode returns 7
        // from the cause.
        if (code != 0) {
            return code;
        }
        Throwable cause = getCause();
        if (cause instanceof MovieServerException) {
            return ((MovieServerException) cause).getCode();
        }
        // Only the direct cause is checked; deeper nesting or any other cause type yields 0.
        return 0;
    }
}
