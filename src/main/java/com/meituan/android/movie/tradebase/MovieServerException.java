/*
 * Defines an unchecked exception that pairs a server-side message with an integer code, which
 * MovieException.getCode reads when this exception is its direct cause.
 */
package com.meituan.android.movie.tradebase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieServerException extends RuntimeException {

    public static ChangeQuickRedirect changeQuickRedirect;

    private int code;

    public MovieServerException(String detailMessage, int code) {
        super(detailMessage);
        // When a patch handler takes this constructor, the early return skips the assignment and
        // getCode returns zero.
        if (PatchProxy.isSupport(new Object[]{detailMessage, new Integer(code)}, this, changeQuickRedirect, false, "152e7addb75823223acde4274a0a0fd6", 4611686018427387904L, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage, new Integer(code)}, this, changeQuickRedirect, false, "152e7addb75823223acde4274a0a0fd6", new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
